/*
 * Stand-in for BadgeView's Badge (q.rorbin.badgeview): a small text mark shown over a view.
 */
package q.rorbin.badgeview;

public interface Badge {

    Badge setBadgeText(String text);

    Badge setBadgeGravity(int gravity);

    /**
     * Moves the badge in from the corner its gravity names, in dp when isDpValue, else in pixels.
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    void hide(boolean animate);
}
