/*
 * Declares four constant arrays of attribute resource ids, each grouped under one view or drawable
 * name and made up mostly of platform android.R.attr constants.
 */
package attrs;

public final class Styleables {
    /**
     * Twelve ids: three platform attributes first, then nine literal ids written as plain numbers.
     */
    public static final int[] RECYCLER_VIEW_ATTRS = {android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, 2130903485, 2130903486, 2130903487, 2130903488,
            2130903489, 2130903699, 2130904021, 2130904086, 2130904098};

    public static final int[] STATE_LIST_DRAWABLE_ATTRS = {android.R.attr.dither, android.R.attr.visible,
            android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration};

    public static final int[] ANIMATED_STATE_ITEM_ATTRS = {android.R.attr.id, android.R.attr.drawable};

    public static final int[] ANIMATED_STATE_TRANSITION_ATTRS = {android.R.attr.drawable, android.R.attr.toId,
            android.R.attr.fromId, android.R.attr.reversible};
}
