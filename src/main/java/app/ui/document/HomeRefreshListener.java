package app.ui.document;

/**
 * Pull to refresh on the home list: reloads the documents.
 */
public final class HomeRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
