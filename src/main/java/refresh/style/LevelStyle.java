/*
 * Ordered levels 0 to 10, where odd levels and an extra level-10 entry keep content. LEVELS holds
 * all twelve, with position matching level up to LEVEL_10 at 10 and LEVEL_10_KEEP last at 11.
 * isBefore orders two styles by level and breaks ties with the keep flag.
 */
package refresh.style;

public class LevelStyle {

    public static final LevelStyle LEVEL_0 = new LevelStyle(0, false);
    public static final LevelStyle LEVEL_1_KEEP = new LevelStyle(1, true);
    public static final LevelStyle LEVEL_2 = new LevelStyle(2, false);
    public static final LevelStyle LEVEL_3_KEEP = new LevelStyle(3, true);
    public static final LevelStyle LEVEL_4 = new LevelStyle(4, false);
    public static final LevelStyle LEVEL_5_KEEP = new LevelStyle(5, true);
    public static final LevelStyle LEVEL_6 = new LevelStyle(6, false);
    public static final LevelStyle LEVEL_7_KEEP = new LevelStyle(7, true);
    public static final LevelStyle LEVEL_8 = new LevelStyle(8, false);
    public static final LevelStyle LEVEL_9_KEEP = new LevelStyle(9, true);
    public static final LevelStyle LEVEL_10 = new LevelStyle(10, false);
    public static final LevelStyle LEVEL_10_KEEP = new LevelStyle(10, true);

    public final static LevelStyle[] LEVELS = new LevelStyle[]{
            LEVEL_0,
            LEVEL_1_KEEP,
            LEVEL_2,
            LEVEL_3_KEEP,
            LEVEL_4,
            LEVEL_5_KEEP,
            LEVEL_6,
            LEVEL_7_KEEP,
            LEVEL_8,
            LEVEL_9_KEEP,
            LEVEL_10,
            LEVEL_10_KEEP
    };

    public final int level;
    public final boolean keepsContent;

    public LevelStyle(int level, boolean keepsContent) {
        this.level = level;
        this.keepsContent = keepsContent;
    }

    /**
     * A lower level always comes first. At the same level, this style comes first only if it does
     * not keep content or is the LEVEL_9_KEEP instance, which is checked by identity. So
     * LEVEL_10.isBefore(LEVEL_10_KEEP) is true, LEVEL_10_KEEP.isBefore(LEVEL_10) is false, and
     * LEVEL_9_KEEP.isBefore(LEVEL_9_KEEP) is true.
     */
    public boolean isBefore(LevelStyle style) {
        if (level < style.level) {
            return true;
        }
        if ((keepsContent && LEVEL_9_KEEP != this) || level != style.level) {
            return false;
        }
        return true;
    }
}
