/*
 * Captures every argument of a TopRowKt.TopRowOverload call so the call can be repeated later as a
 * Function2 of composer and changed flags. The constructor stores each value unchanged in a public
 * final field, and invoke passes them back in the same positional order, followed by the composer
 * and the unboxed flag.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopRowContent implements Function2 {
        public final int tabIndex;
        public final boolean enabled;
        public final boolean selected;
        public final boolean hovered;
        /**
         * Six Function0 callbacks share one type, so swapping two arguments in the constructor or
         * in invoke compiles but wires the wrong handler.
         */
        public final Function0 onTabClick;
        public final Function0 onSearchClick;
        public final Function0 onMenuClick;
        public final Function0 onSettingsClick;
        public final Function0 onProfileClick;
        public final Function0 onHelpClick;
        public final Modifier modifier;
        /**
         * The three flag ints are stored and forwarded as given; no arithmetic is done on them
         * here.
         */
        public final int flagsOne;
        public final int flagsTwo;
        public final int flagsThree;

        public TopRowContent(int tabIndex, boolean enabled, boolean selected, boolean hovered, Function0 onTabClick, Function0 onSearchClick, Function0 onMenuClick, Function0 onSettingsClick, Function0 onProfileClick, Function0 onHelpClick, Modifier modifier, int flagsOne, int flagsTwo, int flagsThree) {
            this.tabIndex = tabIndex;
            this.enabled = enabled;
            this.selected = selected;
            this.hovered = hovered;
            this.onTabClick = onTabClick;
            this.onSearchClick = onSearchClick;
            this.onMenuClick = onMenuClick;
            this.onSettingsClick = onSettingsClick;
            this.onProfileClick = onProfileClick;
            this.onHelpClick = onHelpClick;
            this.modifier = modifier;
            this.flagsOne = flagsOne;
            this.flagsTwo = flagsTwo;
            this.flagsThree = flagsThree;
        }

        @Override
        public final Object invoke(Object composer, Object changed) {
            // changed must be a boxed Integer; a different Number subtype would fail this cast.
            return TopRowKt.TopRowOverload(this.tabIndex, this.enabled, this.selected, this.hovered, this.onTabClick, this.onSearchClick, this.onMenuClick, this.onSettingsClick, this.onProfileClick, this.onHelpClick, this.modifier, this.flagsOne, this.flagsTwo, this.flagsThree, (Composer) composer, ((Integer) changed).intValue());
        }
    }
