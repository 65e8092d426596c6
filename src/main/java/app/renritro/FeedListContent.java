/*
 * Captures the nineteen arguments of a RenriTroUi.feedContent call so the call can be replayed as
 * a Function2 of composer and boxed flags. The constructor only assigns fields, and invoke hands
 * them back in declaration order, with the three stored changed ints ahead of the composer and the
 * unboxed flag from its caller.
 */
package app.renritro;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.feed.RequestFilter;

import h0.B_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedListContent implements Function2 {
        public final boolean isRefreshing;
        /**
         * The list is kept by the reference passed in, so changes made to it elsewhere are visible
         * when invoke runs.
         */
        public final List items;
        public final RequestFilter filter;
        public final boolean hasNextPage;
        public final String query;
        public final boolean isSearching;
        public final B_2 listState;
        public final String emptyMessage;
        public final Function0 onRefresh;
        public final Function0 onLoadMore;
        public final Function0 onRetry;
        /**
         * Four Function1 callbacks in a row share a type, so swapping any two still compiles but
         * routes clicks to the wrong handler.
         */
        public final Function1 onItemClick;
        public final Function1 onLikeClick;
        public final Function1 onShareClick;
        public final Function1 onOfferClick;
        public final Modifier modifier;
        /**
         * The changed, changed1 and changed2 ints are forwarded untouched; they are separate from
         * the flag boxed in invoke's second argument.
         */
        public final int changed;
        public final int changed1;
        public final int changed2;

        public FeedListContent(boolean isRefreshing, List items, RequestFilter filter, boolean hasNextPage, String query, boolean isSearching, B_2 listState, String emptyMessage, Function0 onRefresh, Function0 onLoadMore, Function0 onRetry, Function1 onItemClick, Function1 onLikeClick, Function1 onShareClick, Function1 onOfferClick, Modifier modifier, int changed, int changed1, int changed2) {
            this.isRefreshing = isRefreshing;
            this.items = items;
            this.filter = filter;
            this.hasNextPage = hasNextPage;
            this.query = query;
            this.isSearching = isSearching;
            this.listState = listState;
            this.emptyMessage = emptyMessage;
            this.onRefresh = onRefresh;
            this.onLoadMore = onLoadMore;
            this.onRetry = onRetry;
            this.onItemClick = onItemClick;
            this.onLikeClick = onLikeClick;
            this.onShareClick = onShareClick;
            this.onOfferClick = onOfferClick;
            this.modifier = modifier;
            this.changed = changed;
            this.changed1 = changed1;
            this.changed2 = changed2;
        }

        @Override
        public final Object invoke(Object composer, Object changedFlags) {
            // The cast needs an Integer; invoke's second argument is named changedFlags to keep it
            // apart from the stored changed field.
            return RenriTroUi.feedContent(this.isRefreshing, this.items, this.filter, this.hasNextPage, this.query, this.isSearching, this.listState, this.emptyMessage, this.onRefresh, this.onLoadMore, this.onRetry, this.onItemClick, this.onLikeClick, this.onShareClick, this.onOfferClick, this.modifier, this.changed, this.changed1, this.changed2, (Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
