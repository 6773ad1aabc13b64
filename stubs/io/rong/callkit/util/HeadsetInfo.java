package io.rong.callkit.util;

/** Stand-in for the RongCloud CallKit's headset plug event: plugged or not, wired or Bluetooth. */
public class HeadsetInfo {
    public enum HeadsetType {
        WiredHeadset(0), BluetoothA2dp(1);

        private final int value;

        HeadsetType(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    private final boolean insert;
    private final HeadsetType type;

    public HeadsetInfo(boolean insert, HeadsetType type) {
        this.insert = insert;
        this.type = type;
    }

    public boolean isInsert() { return insert; }

    public HeadsetType getType() { return type; }
}
