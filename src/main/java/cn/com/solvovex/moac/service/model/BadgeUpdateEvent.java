package cn.com.solvovex.moac.service.model;

/**
 * Posted when the unread count of a badge changes locally (e.g. the chat tab after the
 * conversation list loaded): number is the new count, badgeId the tab or function id it belongs to.
 */
public class BadgeUpdateEvent {
    private int number;
    private String badgeId;

    public BadgeUpdateEvent(int number, String badgeId) {
        this.number = number;
        this.badgeId = badgeId;
    }

    public int getNumber() {
        return number;
    }

    public String getBadgeId() {
        return badgeId;
    }
}
