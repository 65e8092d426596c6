// Stands in for androidx.navigation:navigation-ui (NavigationUI), which is not served here. Only
// the member HomeActivity calls: a bottom bar whose item ids are destination ids of the graph.
package androidx.navigation.ui;

import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import com.google.android.material.navigation.NavigationBarView;

public final class NavigationUI {
    private NavigationUI() {
    }

    /**
     * A tapped item opens the destination of the same id, popping back to the graph's start so the
     * top-level screens do not pile up; the item of the shown destination (or of its parent graph)
     * is kept checked.
     */
    public static void setupWithNavController(@NonNull NavigationBarView navigationBarView,
            @NonNull NavController navController) {
        navigationBarView.setOnItemSelectedListener(item -> onNavDestinationSelected(item, navController));
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            Menu menu = navigationBarView.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                for (NavDestination d = destination; d != null; d = d.getParent()) {
                    if (d.getId() == item.getItemId()) {
                        item.setChecked(true);
                        return;
                    }
                }
            }
        });
    }

    private static boolean onNavDestinationSelected(MenuItem item, NavController navController) {
        NavGraph graph = navController.getGraph();
        // Unlike the library, no enter or exit animations are set, and the pop target is the
        // graph's own start id, not the innermost start of a nested start graph.
        NavOptions options = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(graph.getStartDestinationId(), false, true)
                .build();
        try {
            navController.navigate(item.getItemId(), null, options);
            return true;
        } catch (IllegalArgumentException unknownDestination) {
            return false;
        }
    }
}
