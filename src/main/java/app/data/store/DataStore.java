/*
 * Declares a Screen store with id lookups, add, update, remove, clear and the contains2 id check.
 */
package app.data.store;

import app.data.screen.OcclusionScreen;
import app.data.screen.Screen;

public interface DataStore {

    OcclusionScreen getTableFor(String id);

    Screen getRecordFor(String id);

    void clear();

    void add(Screen screen);

    void update(Screen screen);

    void remove(Screen screen);

    boolean contains2(String id);
}
