// Stand-in for the ad host framework's API: the slot the host asks an ad for.
package io.dcloud.api.custom.base;

public class UniAdSlot {

    private final String slotId;
    private final int width;
    private final String userId;
    private final String extra;

    /**
     * @param width the slot width in dp
     */
    public UniAdSlot(String slotId, int width, String userId, String extra) {
        this.slotId = slotId;
        this.width = width;
        this.userId = userId;
        this.extra = extra;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getWidth() {
        return width;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtra() {
        return extra;
    }
}
