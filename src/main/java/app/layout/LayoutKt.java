/*
 * Walks a SlotWriter cursor to the slot an Anchor resolves to, keeping an Applier in step: up()
 * for each node group closed on the way out, down() for each node group entered on the way in.
 * measure also returns a width counted from the nodes passed, while layout only does the outward
 * part.
 */
package app.layout;

import app.runtime.Anchor;
import app.runtime.Applier;
import app.runtime.ComposerKt;
import app.runtime.SlotWriter;

public abstract class LayoutKt {
    public static final int measure(SlotWriter scope, Anchor constraints, Applier measurement) {
        return measureLine(scope, constraints, measurement);
    }

    public static final void layout(SlotWriter scope, Applier row, int space) {
        placeLine(scope, row, space);
    }

    /**
     * Counts from the nearest enclosing node of the parent up to the current group, adding 1 per
     * node and nodeCount per other group skipped; stepping into a node resets the count.
     */
    private static final int lineWidth(SlotWriter scope) {
        int maxSlot = scope.getCurrentGroup();
        int slot = scope.getParent();

        // walk up to the nearest enclosing node
        while (slot >= 0 && !scope.isNode(slot)) {
            slot = scope.parent(slot);
        }

        int width = 0;
        int next = slot + 1;

        while (next < maxSlot) {
            if (scope.indexInGroup(maxSlot, next)) {
                if (scope.isNode(next)) {
                    width = 0;
                }
                next++;
            } else {
                width += scope.isNode(next) ? 1 : scope.nodeCount(next);
                next += scope.groupSize(next);
            }
        }

        return width;
    }

    private static final int measureLine(SlotWriter scope, Anchor constraints, Applier row) {
        int maxSlot = scope.anchorIndex(constraints);
        boolean reachedTarget = true;

        boolean beforeTarget;
        if (scope.getCurrentGroup() < maxSlot) {
            beforeTarget = reachedTarget;
        } else {
            beforeTarget = false;
        }

        ComposerKt.check(beforeTarget);
        // Closes groups until the target lies in the parent, then takes the nodes already before
        // the cursor as the starting width.
        placeLine(scope, row, maxSlot);
        int width = lineWidth(scope);

        // row.down must come before startGroup so the applier enters the same node as the cursor.
        // For example, a skipped group for which skipGroup returns 3 brings width to 3, and then
        // entering a node group that holds the target resets it to 0.
        while (scope.getCurrentGroup() < maxSlot) {
            if (scope.indexInCurrentGroup(maxSlot)) {
                if (scope.isCurrentNode()) {
                    row.down(scope.nodeAt(scope.getCurrentGroup()));
                    width = 0;
                }

                scope.startGroup();
            } else {
                width += scope.skipGroup();
            }
        }

        if (scope.getCurrentGroup() != maxSlot) {
            reachedTarget = false;
        }

        ComposerKt.check(reachedTarget);
        return width;
    }

    private static final void placeLine(SlotWriter scope, Applier row, int maxSlot) {
        while (true) {
            // The node test reads the parent before endGroup closes it, so each up() matches the
            // node being left, one level per pass.
            if (scope.indexInParent(maxSlot)) {
                return;
            }

            scope.skipToGroupEnd();
            boolean parentIsNode = scope.isNode(scope.getParent());
            if (parentIsNode) {
                row.up();
            }

            scope.endGroup();
        }
    }
}
