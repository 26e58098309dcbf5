package callbacks;

/** TwoFragment, told by each AppListFragment tab how many of its items are new. */
public interface BadgeUpdateListener {
    void onBadgeUpdate(int tabIndex, int count);
}
