/*
 * Replays one RenriTroUi.renriTroScreen call. The constructor stores twenty values plus two
 * changed ints, and invoke passes all twenty-two back in field order before the composer and the
 * unboxed flag. Nothing is validated or copied on the way.
 */
package app.renritro;

import androidx.compose.runtime.Composer;

import app.feed.RequestFilter;

import h0.B_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures every renriTroScreen argument so Compose can restart the screen. Both changed ints are
 * forwarded, and the composer's boxed flags are unboxed into the final argument.
 */
public final class FeedTabContent implements Function2 {
        /**
         * items is held by reference, so later changes to that list are seen when invoke replays
         * the call.
         */
        public final List items;
        public final String query;
        public final boolean isLoading;
        public final RequestFilter filter;
        public final boolean hasNextPage;
        public final String emptyMessage;
        public final boolean showEmpty;
        /**
         * selectedTabIndex is stored as given; no range check against the tabs happens here.
         */
        public final int selectedTabIndex;
        public final B_2 listState;
        public final Function1 onTabSelected;
        /**
         * Six Function0 callbacks here (onRefresh, onLoadMore, onRetry, onOfferClick,
         * onClearSearch, onDismiss) share a type; a swapped pair compiles and silently wires the
         * wrong action.
         */
        public final Function0 onRefresh;
        public final Function0 onLoadMore;
        public final Function0 onRetry;
        /**
         * Here onOfferClick is a Function0, while FeedListContent and FeedSearchContent take it as
         * a Function1, so one handler object does not fit both.
         */
        public final Function0 onOfferClick;
        public final Function1 onItemClick;
        public final Function0 onClearSearch;
        /**
         * onQueryChange, onTabSelected, onItemClick, onLikeClick and onShareClick are the
         * Function1 callbacks.
         */
        public final Function1 onQueryChange;
        public final Function1 onLikeClick;
        public final Function1 onShareClick;
        public final Function0 onDismiss;
        public final int changed;
        public final int changed1;

        public FeedTabContent(List items, String query, boolean isLoading, RequestFilter filter, boolean hasNextPage, String emptyMessage, boolean showEmpty, int selectedTabIndex, B_2 listState, Function1 onTabSelected, Function0 onRefresh, Function0 onLoadMore, Function0 onRetry, Function0 onOfferClick, Function1 onItemClick, Function0 onClearSearch, Function1 onQueryChange, Function1 onLikeClick, Function1 onShareClick, Function0 onDismiss, int changed, int changed1) {
            this.items = items;
            this.query = query;
            this.isLoading = isLoading;
            this.filter = filter;
            this.hasNextPage = hasNextPage;
            this.emptyMessage = emptyMessage;
            this.showEmpty = showEmpty;
            this.selectedTabIndex = selectedTabIndex;
            this.listState = listState;
            this.onTabSelected = onTabSelected;
            this.onRefresh = onRefresh;
            this.onLoadMore = onLoadMore;
            this.onRetry = onRetry;
            this.onOfferClick = onOfferClick;
            this.onItemClick = onItemClick;
            this.onClearSearch = onClearSearch;
            this.onQueryChange = onQueryChange;
            this.onLikeClick = onLikeClick;
            this.onShareClick = onShareClick;
            this.onDismiss = onDismiss;
            this.changed = changed;
            this.changed1 = changed1;
        }

        @Override
        public final Object invoke(Object composer, Object changedFlags) {
            // changedFlags must be a boxed Integer or the cast throws before renriTroScreen is
            // reached.
            return RenriTroUi.renriTroScreen(this.items, this.query, this.isLoading, this.filter, this.hasNextPage, this.emptyMessage, this.showEmpty, this.selectedTabIndex, this.listState, this.onTabSelected, this.onRefresh, this.onLoadMore, this.onRetry, this.onOfferClick, this.onItemClick, this.onClearSearch, this.onQueryChange, this.onLikeClick, this.onShareClick, this.onDismiss, this.changed, this.changed1, (Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
