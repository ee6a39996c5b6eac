package attrs;

/**
 * Keep entries ascending; each position is the index used to read that attribute back.
 */
public final class Styleables {
    public static final int[] RECYCLER_VIEW_ATTRS = {16842948, 16842987, 16842993, 2130903485, 2130903486, 2130903487, 2130903488,
            2130903489, 2130903699, 2130904021, 2130904086, 2130904098};

    public static final int[] STATE_LIST_DRAWABLE_ATTRS = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] ANIMATED_STATE_ITEM_ATTRS = {16842960, 16843161};

    public static final int[] ANIMATED_STATE_TRANSITION_ATTRS = {16843161, 16843849, 16843850, 16843851};
}
