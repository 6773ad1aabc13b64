/*
 * Looks up the device's IMEI and MAC address and keeps each in a public field once found. A failed
 * lookup is stored as an empty string, so later calls do not retry it. The MAC address comes from
 * the first source that gives a valid value, tried in order: the Wi-Fi service's connection info,
 * the first line of a file, then a named network interface's hardware address. The IMEI is read
 * only when phone-state permission is granted. Both lookups use the validity checks below, which
 * treat empty strings and listed placeholder values as missing.
 */
package app.install;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceIdentifiers {
	final public Context context;
	public String imei;
	public String macAddress;

	public DeviceIdentifiers(final Context c) {
		context = c;
	}

	public final boolean isInvalidImei(final String value) {
		return TextUtils.isEmpty(value) || value.equals(HiddenStrings.INVALID_IMEI)
				|| value.equals(HiddenStrings.INVALID_IMEI_ALTERNATE);
	}

	public final boolean isInvalidMacAddress(final String value) {
		return TextUtils.isEmpty(value) || value.equals(HiddenStrings.INVALID_MAC_ADDRESS);
	}

	@SuppressWarnings("TryWithIdenticalCatches")
	public String getMacAddress() {
		// A non-null field means a lookup already ran. The empty string stored on failure counts
		// here too, so the sources are not queried again.
		if (macAddress != null) {
			return macAddress;
		}

		String androidMacAddress = null;
		try {
			final WifiManager wifiMan = (WifiManager) context
					.getSystemService(HiddenStrings.WIFI_SERVICE);
			if (wifiMan != null) {
				final WifiInfo wifiInfo = wifiMan
						.getConnectionInfo();
				if (wifiInfo != null) {
					androidMacAddress = wifiInfo.getMacAddress();
				}
			}
		} catch (final SecurityException ignored) {
		} catch (final RuntimeException ignored) {
		}

		// The value is still null if the service was missing or threw. That counts as invalid, so
		// control falls through to the file.
		if (!isInvalidMacAddress(androidMacAddress)) {
			macAddress = androidMacAddress;
			return androidMacAddress;
		}

		try (final BufferedReader reader = new BufferedReader(
					new FileReader(
							new File(HiddenStrings.MAC_ADDRESS_FILE_PATH)))) {
			androidMacAddress = reader.readLine();
		} catch (final Exception ignored) {
		}

		if (!isInvalidMacAddress(androidMacAddress)) {
			macAddress = androidMacAddress;
			return androidMacAddress;
		}

		try {
			final List<NetworkInterface> interfaces = Collections.list(NetworkInterface
					.getNetworkInterfaces());

			// The name match ignores case. If several interfaces match, the last one with a
			// hardware address overwrites the earlier ones.
			for (final NetworkInterface intf : interfaces) {
				if (HiddenStrings.MAC_INTERFACE_NAME.equalsIgnoreCase(intf.getName())) {
					final byte[] mac = intf.getHardwareAddress();

					if (mac != null) {
						final StringBuilder buf = new StringBuilder();
						for (final byte aMac : mac) {
							// Each byte becomes two uppercase hex digits plus a colon, so negative
							// bytes print unsigned. For example, bytes 0x0A and 0xFF give "0A:FF:"
							// before the trailing colon is trimmed.
							buf.append(String.format("%02X:", aMac));
						}
						// An empty hardware address leaves the buffer empty, so there is no colon
						// to remove.
						if (buf.length() > 0) {
							buf.deleteCharAt(buf.length() - 1);
						}
						androidMacAddress = buf.toString();
					}
				}
			}
		} catch (final Exception ignored) {
		}

		macAddress = isInvalidMacAddress(androidMacAddress) ? "" : androidMacAddress;

		return macAddress;
	}

	@SuppressLint("HardwareIds")
	public String getImei() {
		if (imei != null) {
			return imei;
		}

		String androidImei = null;
		// Without the permission the service is never queried and the result is "".
		if (PermissionUtils.hasPhoneStatePermission(context)) {
			final TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			try {
				// getImei is used from API 26 (O) onward, and getDeviceId below that level.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					androidImei = telephonyManager.getImei();
				} else {
					// noinspection deprecation
					androidImei = telephonyManager.getDeviceId();
				}
			} catch (final SecurityException ignored) {
			} catch (final RuntimeException ignored) {
			}
		}

		imei = isInvalidImei(androidImei) ? "" : androidImei;

		return imei;
	}

}
