/*
 * Captures eleven values for a RenriTroUi.feedLazyColumn call and replays them as a Function1.
 * invoke takes one scope argument, casts it to y_2 and appends it after the stored values. Unlike
 * the other captured-call classes, it carries no changed flags and no composer.
 */
package app.renritro;

import F0.y1_2;

import app.feed.RequestFilter;

import g0.i_2;

import h0.y_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FeedSearchContent implements Function1 {
        public final List items;
        public final i_2 tabState;
        public final String query;
        public final RequestFilter filter;
        public final boolean hasNextPage;
        public final Function0 onRefresh;
        /**
         * onItemClick, onLikeClick, onShareClick and onOfferClick are all Function1, so their
         * order is checked only by position.
         */
        public final Function1 onItemClick;
        public final Function1 onLikeClick;
        public final Function1 onShareClick;
        public final Function1 onOfferClick;
        public final y1_2 feedState;

        public FeedSearchContent(List items, i_2 tabState, String query, RequestFilter filter, boolean hasNextPage, Function0 onRefresh, Function1 onItemClick, Function1 onLikeClick, Function1 onShareClick, Function1 onOfferClick, y1_2 feedState) {
            this.items = items;
            this.tabState = tabState;
            this.query = query;
            this.filter = filter;
            this.hasNextPage = hasNextPage;
            this.onRefresh = onRefresh;
            this.onItemClick = onItemClick;
            this.onLikeClick = onLikeClick;
            this.onShareClick = onShareClick;
            this.onOfferClick = onOfferClick;
            this.feedState = feedState;
        }

        @Override
        public final Object invoke(Object scope) {
            // A scope of any other type fails the y_2 cast before feedLazyColumn runs.
            return RenriTroUi.feedLazyColumn(this.items, this.tabState, this.query, this.filter, this.hasNextPage, this.onRefresh, this.onItemClick, this.onLikeClick, this.onShareClick, this.onOfferClick, this.feedState, (y_2) scope);
        }
    }
