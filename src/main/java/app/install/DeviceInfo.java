/*
 * Gathers device and app identity for the common request parameters. Build and package fields are
 * read once in the constructor, while the android id, serial number and signature hash are
 * computed on first use and kept. The first two are also written to PrefsStore so a later process
 * reuses the stored value before asking the system. getApkBase64 reads the APK's signing block
 * through ApkIo, and getIpAddresses lists addresses of active non-loopback interfaces; one
 * instance per process comes from getInstance.
 */
package app.install;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceInfo {
    /**
     * null means not yet computed; "" means computed and found invalid.
     */
    public String androidId;
    public final String brand;
    public final String buildId;
    public final Context context;
    public final String displayId;
    public final String model;
    public final String osVersion;
    public final String packageName;
    public String serialNumber;
    public String signatureHash;
    public final PrefsStore storage;
    public final Integer versionCode;
    public final String versionName;
    public static final Object LOCK = new Object();
    public static DeviceInfo instance = null;

    @SuppressLint({"HardwareIds"})
    public DeviceInfo(Context context, PrefsStore prefsStore) {
        this.context = context;
        this.storage = prefsStore;
        this.packageName = context.getPackageName();
        this.osVersion = Build.VERSION.RELEASE;
        PackageManager packageManager = context.getPackageManager();
        // Both stay null if the package lookup fails; ApiRequester then sends "verI" as "null"
        // because String.valueOf on a null Integer gives that text.
        Integer versionCode = null;
        String versionName = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = Integer.valueOf(packageInfo.versionCode);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.model = Build.MODEL;
        this.buildId = Build.ID;
        this.displayId = Build.DISPLAY;
        this.brand = Build.BRAND;
    }

    public static DeviceInfo getInstance(Context context, PrefsStore prefsStore) {
        synchronized (LOCK) {
            if (instance == null) {
                // The application context is stored, so the singleton holds no activity.
                instance = new DeviceInfo(context.getApplicationContext(), prefsStore);
            }
        }
        return instance;
    }

    public Integer getVersionCode() {
        return this.versionCode;
    }

    @SuppressLint({"HardwareIds"})
    public String getAndroidId() {
        if (this.androidId != null) {
            return this.androidId;
        }
        // A stored value is preferred, and the system setting is queried only when the store is
        // empty.
        String androidId = this.storage.getString("FM_android_id");
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
            } catch (Exception e) {
            }
        }
        // An invalid id is stored as the UNKNOWN_VALUE marker, which isInvalidAndroidId also
        // rejects; later processes therefore read the marker, skip the system query and keep
        // returning "".
        if (isInvalidAndroidId(androidId)) {
            this.storage.putString("FM_android_id", HiddenStrings.UNKNOWN_VALUE);
            this.androidId = "";
        } else {
            this.storage.putString("FM_android_id", androidId);
            this.androidId = androidId;
        }
        return this.androidId;
    }

    public final boolean isInvalidAndroidId(String value) {
        return TextUtils.isEmpty(value) || value.equalsIgnoreCase(HiddenStrings.INVALID_ANDROID_ID) || value.equalsIgnoreCase(HiddenStrings.UNKNOWN_VALUE);
    }

    public final boolean isInvalidSerialNumber(String value) {
        return TextUtils.isEmpty(value) || value.equalsIgnoreCase(HiddenStrings.UNKNOWN_VALUE);
    }

    @SuppressLint({"HardwareIds"})
    public String getSerialNumber() {
        if (this.serialNumber != null) {
            return this.serialNumber;
        }
        String serial = this.storage.getString("FM_serial_number");
        if (TextUtils.isEmpty(serial)) {
            // Before Android O the static Build.SERIAL is used; from O onward getSerial can throw
            // without permission, leaving serial null and so invalid.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                serial = Build.SERIAL;
            } else {
                try {
                    serial = Build.getSerial();
                } catch (Exception e) {
                }
            }
        }
        // The same marker scheme as the android id applies, so once marked invalid the serial is
        // never queried again.
        if (isInvalidSerialNumber(serial)) {
            this.storage.putString("FM_serial_number", HiddenStrings.UNKNOWN_VALUE);
            this.serialNumber = "";
        } else {
            this.storage.putString("FM_serial_number", serial);
            this.serialNumber = serial;
        }
        return this.serialNumber;
    }

    public String getSignatureHash() {
        if (this.signatureHash != null) {
            return this.signatureHash;
        }
        try {
            // SHA-1 of the first signing certificate; any exception leaves signatureHash null, so
            // the next call tries again.
            byte[] digest = MessageDigest.getInstance(
                "SHA1").digest(
                this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 maps a signed byte to 0..255; byte -1 gives "ff" then "FF", and
                // 0x0A gives "a", which is padded to "0A".
                String hexString = Integer.toHexString(b & 255);
                String upperCase = hexString.toUpperCase(Locale.US);
                if (upperCase.length() == 1) {
                    sb.append("0");
                }
                sb.append(upperCase).append(":");
            }
            String hex = sb.toString();
            // Removes the final colon, giving a form such as "AB:0C:FF".
            this.signatureHash = hex.substring(0, hex.length() - 1);
        } catch (Exception e) {
        }
        return this.signatureHash;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getModel() {
        return this.model;
    }

    public String getBuildId() {
        return this.buildId;
    }

    public String getDisplayId() {
        return this.displayId;
    }

    /**
     * Returns null when any exception occurs, "" when no signing block or no data is found, and
     * the Base64 text otherwise.
     */
    public String getApkBase64() {
        String base64 = null;
        FileChannel fileChannel = null;
        try {
            fileChannel = new RandomAccessFile(this.context.getApplicationInfo().sourceDir, "r").getChannel();
            ByteChain readChain = ApkIo.parseSigningBlock(fileChannel);
            if (readChain != null) {
                byte[] read = readChain.read();
                if (read != null) {
                    // flags 10 = URL_SAFE | NO_WRAP
                    base64 = new String(Base64.encode(read, Base64.URL_SAFE | Base64.NO_WRAP), Charsets.utf8);
                } else {
                    base64 = "";
                }
            } else {
                base64 = "";
            }
        } catch (FileNotFoundException e2) {
        } catch (IOException e3) {
        } catch (Exception e4) {
        } finally {
            // The channel is closed on every path, including after exceptions.
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e5) {
                }
            }
        }
        return base64;
    }

    public String getBrand() {
        return this.brand;
    }

    public List<String> getIpAddresses() {
        ArrayList addresses = new ArrayList();
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                while (networkInterfaces.hasMoreElements()) {
                    NetworkInterface nextElement = networkInterfaces.nextElement();
                    // Loopback and down interfaces are skipped; IPv4 and IPv6 addresses are both
                    // added.
                    if (!nextElement.isLoopback() && nextElement.isUp()) {
                        Enumeration<InetAddress> inetAddresses = nextElement.getInetAddresses();
                        while (inetAddresses.hasMoreElements()) {
                            addresses.add(inetAddresses.nextElement().getHostAddress());
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // If enumeration throws partway, the addresses gathered so far are still returned.
        return addresses;
    }
}
