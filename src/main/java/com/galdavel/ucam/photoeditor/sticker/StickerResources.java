/*
 * Declares eight constant arrays of drawable resource IDs, one for each sticker set. Code can
 * reach them by qualified name or, by implementing the interface, without qualification. Each
 * array lists its set's images in numeric order, so index i holds image i+1. Their lengths are 45,
 * 80, 35, 30, 50, 30, 45 and 45, which comes to 360 IDs in all. No method or mapping links the
 * arrays to each other or to category positions.
 */
package com.galdavel.ucam.photoeditor.sticker;

import com.galdavel.ucam.photoeditor.R;

/**
 * Interface fields are already public static final, so the modifiers below repeat what Java
 * applies anyway. final fixes only each array reference, not its elements, so a write such as
 * comicStickers[0] = x changes the value every reader sees for the life of the process. The arrays
 * are declared in a different order from CategoryIconAdapter's icons: comic comes first here,
 * while emoticon comes first there. A category position therefore cannot index these arrays in
 * declaration order. Entries are generated R.drawable constants, which are nonzero IDs, so none of
 * them falls into StickerImageAdapter's skip for 0.
 */
public interface StickerResources {

    /**
     * Holds 45 IDs, from comic_1 at index 0 to comic_45 at index 44. Given to StickerImageAdapter,
     * it yields 45 cells, and index 45 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] comicStickers = { R.drawable.comic_1, R.drawable.comic_2, R.drawable.comic_3, R.drawable.comic_4,
            R.drawable.comic_5, R.drawable.comic_6, R.drawable.comic_7, R.drawable.comic_8, R.drawable.comic_9, R.drawable.comic_10,
            R.drawable.comic_11, R.drawable.comic_12, R.drawable.comic_13, R.drawable.comic_14, R.drawable.comic_15, R.drawable.comic_16,
            R.drawable.comic_17, R.drawable.comic_18, R.drawable.comic_19, R.drawable.comic_20, R.drawable.comic_21, R.drawable.comic_22,
            R.drawable.comic_23, R.drawable.comic_24, R.drawable.comic_25, R.drawable.comic_26, R.drawable.comic_27,
            R.drawable.comic_28, R.drawable.comic_29, R.drawable.comic_30, R.drawable.comic_31, R.drawable.comic_32, R.drawable.comic_33,
            R.drawable.comic_34, R.drawable.comic_35, R.drawable.comic_36, R.drawable.comic_37,
            R.drawable.comic_38, R.drawable.comic_39, R.drawable.comic_40, R.drawable.comic_41, R.drawable.comic_42, R.drawable.comic_43,
            R.drawable.comic_44, R.drawable.comic_45 };

    /**
     * Holds 80 IDs, the longest array here, from emoticon_1 at index 0 to emoticon_80 at index 79.
     * An adapter over it reports 80 items.
     */
    public static final int[] emoticonStickers = { R.drawable.emoticon_1, R.drawable.emoticon_2, R.drawable.emoticon_3,
            R.drawable.emoticon_4, R.drawable.emoticon_5, R.drawable.emoticon_6, R.drawable.emoticon_7, R.drawable.emoticon_8,
            R.drawable.emoticon_9, R.drawable.emoticon_10, R.drawable.emoticon_11, R.drawable.emoticon_12, R.drawable.emoticon_13,
            R.drawable.emoticon_14, R.drawable.emoticon_15, R.drawable.emoticon_16, R.drawable.emoticon_17, R.drawable.emoticon_18,
            R.drawable.emoticon_19, R.drawable.emoticon_20, R.drawable.emoticon_21, R.drawable.emoticon_22, R.drawable.emoticon_23,
            R.drawable.emoticon_24, R.drawable.emoticon_25, R.drawable.emoticon_26, R.drawable.emoticon_27,
            R.drawable.emoticon_28, R.drawable.emoticon_29, R.drawable.emoticon_30, R.drawable.emoticon_31, R.drawable.emoticon_32,
            R.drawable.emoticon_33, R.drawable.emoticon_34, R.drawable.emoticon_35, R.drawable.emoticon_36, R.drawable.emoticon_37,
            R.drawable.emoticon_38, R.drawable.emoticon_39, R.drawable.emoticon_40, R.drawable.emoticon_41, R.drawable.emoticon_42,
            R.drawable.emoticon_43, R.drawable.emoticon_44, R.drawable.emoticon_45, R.drawable.emoticon_46, R.drawable.emoticon_47,
            R.drawable.emoticon_48, R.drawable.emoticon_49, R.drawable.emoticon_50, R.drawable.emoticon_51, R.drawable.emoticon_52,
            R.drawable.emoticon_53, R.drawable.emoticon_54, R.drawable.emoticon_55, R.drawable.emoticon_56, R.drawable.emoticon_57,
            R.drawable.emoticon_58, R.drawable.emoticon_59, R.drawable.emoticon_60, R.drawable.emoticon_61, R.drawable.emoticon_62,
            R.drawable.emoticon_63, R.drawable.emoticon_64, R.drawable.emoticon_65, R.drawable.emoticon_66,
            R.drawable.emoticon_67, R.drawable.emoticon_68, R.drawable.emoticon_69, R.drawable.emoticon_70, R.drawable.emoticon_71,
            R.drawable.emoticon_72, R.drawable.emoticon_73, R.drawable.emoticon_74, R.drawable.emoticon_75, R.drawable.emoticon_76,
            R.drawable.emoticon_77, R.drawable.emoticon_78, R.drawable.emoticon_79, R.drawable.emoticon_80 };

    /**
     * Holds 35 IDs, from summer_stickers_1 to summer_stickers_35. The trailing comma after the
     * last entry is legal in a Java array initializer and adds no element, so the length stays 35.
     */
    public static final int[] summerStickers = { R.drawable.summer_stickers_1, R.drawable.summer_stickers_2, R.drawable.summer_stickers_3,
            R.drawable.summer_stickers_4, R.drawable.summer_stickers_5, R.drawable.summer_stickers_6,
            R.drawable.summer_stickers_7, R.drawable.summer_stickers_8, R.drawable.summer_stickers_9, R.drawable.summer_stickers_10,
            R.drawable.summer_stickers_11, R.drawable.summer_stickers_12, R.drawable.summer_stickers_13,
            R.drawable.summer_stickers_14, R.drawable.summer_stickers_15, R.drawable.summer_stickers_16,
            R.drawable.summer_stickers_17, R.drawable.summer_stickers_18, R.drawable.summer_stickers_19, R.drawable.summer_stickers_20,
            R.drawable.summer_stickers_21, R.drawable.summer_stickers_22, R.drawable.summer_stickers_23,
            R.drawable.summer_stickers_24, R.drawable.summer_stickers_25, R.drawable.summer_stickers_26, R.drawable.summer_stickers_27,
            R.drawable.summer_stickers_28, R.drawable.summer_stickers_29, R.drawable.summer_stickers_30, R.drawable.summer_stickers_31,
            R.drawable.summer_stickers_32, R.drawable.summer_stickers_33, R.drawable.summer_stickers_34, R.drawable.summer_stickers_35, };

    /**
     * Holds 30 IDs, from golden_stickers_1 at index 0 to golden_stickers_30 at index 29. Here too
     * the trailing comma adds nothing.
     */
    public static final int[] goldenStickers = { R.drawable.golden_stickers_1, R.drawable.golden_stickers_2,
            R.drawable.golden_stickers_3, R.drawable.golden_stickers_4, R.drawable.golden_stickers_5,
            R.drawable.golden_stickers_6, R.drawable.golden_stickers_7, R.drawable.golden_stickers_8,
            R.drawable.golden_stickers_9, R.drawable.golden_stickers_10, R.drawable.golden_stickers_11, R.drawable.golden_stickers_12,
            R.drawable.golden_stickers_13, R.drawable.golden_stickers_14, R.drawable.golden_stickers_15,
            R.drawable.golden_stickers_16, R.drawable.golden_stickers_17, R.drawable.golden_stickers_18, R.drawable.golden_stickers_19,
            R.drawable.golden_stickers_20, R.drawable.golden_stickers_21, R.drawable.golden_stickers_22, R.drawable.golden_stickers_23,
            R.drawable.golden_stickers_24, R.drawable.golden_stickers_25, R.drawable.golden_stickers_26,
            R.drawable.golden_stickers_27, R.drawable.golden_stickers_28, R.drawable.golden_stickers_29, R.drawable.golden_stickers_30, };

    /**
     * Holds 50 IDs, from funny_stickers_1 to funny_stickers_50. Position 49 is the last valid
     * index.
     */
    public static final int[] funnyStickers = { R.drawable.funny_stickers_1, R.drawable.funny_stickers_2, R.drawable.funny_stickers_3,
            R.drawable.funny_stickers_4, R.drawable.funny_stickers_5, R.drawable.funny_stickers_6,
            R.drawable.funny_stickers_7, R.drawable.funny_stickers_8, R.drawable.funny_stickers_9, R.drawable.funny_stickers_10,
            R.drawable.funny_stickers_11, R.drawable.funny_stickers_12, R.drawable.funny_stickers_13,
            R.drawable.funny_stickers_14, R.drawable.funny_stickers_15, R.drawable.funny_stickers_16,
            R.drawable.funny_stickers_17, R.drawable.funny_stickers_18, R.drawable.funny_stickers_19, R.drawable.funny_stickers_20,
            R.drawable.funny_stickers_21, R.drawable.funny_stickers_22, R.drawable.funny_stickers_23, R.drawable.funny_stickers_24,
            R.drawable.funny_stickers_25, R.drawable.funny_stickers_26, R.drawable.funny_stickers_27, R.drawable.funny_stickers_28,
            R.drawable.funny_stickers_29, R.drawable.funny_stickers_30, R.drawable.funny_stickers_31, R.drawable.funny_stickers_32,
            R.drawable.funny_stickers_33, R.drawable.funny_stickers_34, R.drawable.funny_stickers_35, R.drawable.funny_stickers_36,
            R.drawable.funny_stickers_37, R.drawable.funny_stickers_38, R.drawable.funny_stickers_39, R.drawable.funny_stickers_40,
            R.drawable.funny_stickers_41, R.drawable.funny_stickers_42, R.drawable.funny_stickers_43, R.drawable.funny_stickers_44,
            R.drawable.funny_stickers_45, R.drawable.funny_stickers_46, R.drawable.funny_stickers_47, R.drawable.funny_stickers_48,
            R.drawable.funny_stickers_49, R.drawable.funny_stickers_50, };

    /**
     * Holds 30 IDs, the same count as the golden set, from crown_stickers_1 at index 0 to
     * crown_stickers_30 at index 29.
     */
    public static final int[] crownStickers = { R.drawable.crown_stickers_1, R.drawable.crown_stickers_2, R.drawable.crown_stickers_3,
            R.drawable.crown_stickers_4, R.drawable.crown_stickers_5, R.drawable.crown_stickers_6,
            R.drawable.crown_stickers_7, R.drawable.crown_stickers_8, R.drawable.crown_stickers_9, R.drawable.crown_stickers_10,
            R.drawable.crown_stickers_11, R.drawable.crown_stickers_12, R.drawable.crown_stickers_13,
            R.drawable.crown_stickers_14, R.drawable.crown_stickers_15, R.drawable.crown_stickers_16,
            R.drawable.crown_stickers_17, R.drawable.crown_stickers_18, R.drawable.crown_stickers_19, R.drawable.crown_stickers_20,
            R.drawable.crown_stickers_21, R.drawable.crown_stickers_22, R.drawable.crown_stickers_23,
            R.drawable.crown_stickers_24, R.drawable.crown_stickers_25, R.drawable.crown_stickers_26, R.drawable.crown_stickers_27,
            R.drawable.crown_stickers_28, R.drawable.crown_stickers_29, R.drawable.crown_stickers_30, };

    /**
     * Holds 45 IDs, from makeup_stickers_1 to makeup_stickers_45, the same count as the comic and
     * butterfly sets.
     */
    public static final int[] makeupStickers = { R.drawable.makeup_stickers_1, R.drawable.makeup_stickers_2, R.drawable.makeup_stickers_3,
            R.drawable.makeup_stickers_4, R.drawable.makeup_stickers_5, R.drawable.makeup_stickers_6,
            R.drawable.makeup_stickers_7, R.drawable.makeup_stickers_8, R.drawable.makeup_stickers_9, R.drawable.makeup_stickers_10,
            R.drawable.makeup_stickers_11, R.drawable.makeup_stickers_12, R.drawable.makeup_stickers_13,
            R.drawable.makeup_stickers_14, R.drawable.makeup_stickers_15, R.drawable.makeup_stickers_16,
            R.drawable.makeup_stickers_17, R.drawable.makeup_stickers_18, R.drawable.makeup_stickers_19, R.drawable.makeup_stickers_20,
            R.drawable.makeup_stickers_21, R.drawable.makeup_stickers_22, R.drawable.makeup_stickers_23,
            R.drawable.makeup_stickers_24, R.drawable.makeup_stickers_25, R.drawable.makeup_stickers_26, R.drawable.makeup_stickers_27,
            R.drawable.makeup_stickers_28, R.drawable.makeup_stickers_29, R.drawable.makeup_stickers_30, R.drawable.makeup_stickers_31,
            R.drawable.makeup_stickers_32, R.drawable.makeup_stickers_33, R.drawable.makeup_stickers_34, R.drawable.makeup_stickers_35,
            R.drawable.makeup_stickers_36, R.drawable.makeup_stickers_37, R.drawable.makeup_stickers_38, R.drawable.makeup_stickers_39,
            R.drawable.makeup_stickers_40, R.drawable.makeup_stickers_41, R.drawable.makeup_stickers_42, R.drawable.makeup_stickers_43,
            R.drawable.makeup_stickers_44, R.drawable.makeup_stickers_45, };

    /**
     * Holds 45 IDs, from butterfly_stickers_1 at index 0 to butterfly_stickers_45 at index 44. Its
     * trailing comma leaves the length at 45.
     */
    public static final int[] butterflyStickers = { R.drawable.butterfly_stickers_1, R.drawable.butterfly_stickers_2,
            R.drawable.butterfly_stickers_3, R.drawable.butterfly_stickers_4, R.drawable.butterfly_stickers_5,
            R.drawable.butterfly_stickers_6, R.drawable.butterfly_stickers_7, R.drawable.butterfly_stickers_8,
            R.drawable.butterfly_stickers_9, R.drawable.butterfly_stickers_10, R.drawable.butterfly_stickers_11, R.drawable.butterfly_stickers_12,
            R.drawable.butterfly_stickers_13, R.drawable.butterfly_stickers_14, R.drawable.butterfly_stickers_15,
            R.drawable.butterfly_stickers_16, R.drawable.butterfly_stickers_17, R.drawable.butterfly_stickers_18, R.drawable.butterfly_stickers_19,
            R.drawable.butterfly_stickers_20, R.drawable.butterfly_stickers_21, R.drawable.butterfly_stickers_22, R.drawable.butterfly_stickers_23,
            R.drawable.butterfly_stickers_24, R.drawable.butterfly_stickers_25, R.drawable.butterfly_stickers_26, R.drawable.butterfly_stickers_27,
            R.drawable.butterfly_stickers_28, R.drawable.butterfly_stickers_29, R.drawable.butterfly_stickers_30, R.drawable.butterfly_stickers_31,
            R.drawable.butterfly_stickers_32, R.drawable.butterfly_stickers_33, R.drawable.butterfly_stickers_34, R.drawable.butterfly_stickers_35,
            R.drawable.butterfly_stickers_36, R.drawable.butterfly_stickers_37, R.drawable.butterfly_stickers_38, R.drawable.butterfly_stickers_39,
            R.drawable.butterfly_stickers_40, R.drawable.butterfly_stickers_41, R.drawable.butterfly_stickers_42, R.drawable.butterfly_stickers_43,
            R.drawable.butterfly_stickers_44, R.drawable.butterfly_stickers_45, };

}
