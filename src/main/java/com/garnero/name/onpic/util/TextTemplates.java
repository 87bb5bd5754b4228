/*
 * Static lookup tables for the text templates: one group of four parallel arrays for single-text
 * layouts and another for two-text layouts. Entries at the same index form one template:
 * background drawable, text colour, font asset and path segments. The arrays in a group must
 * therefore keep the same length and order, and each has 37 entries. SingleTextView and
 * DoubleTextView read index 0 in their constructors. Path coordinates are in a 600-unit square
 * that those views scale to the screen width.
 */
package com.garnero.name.onpic.util;

import com.garnero.name.onpic.R;

/**
 * Contains all text templates
 */
public final class TextTemplates {

    /**
     * Background drawable for each single template. The view decodes it and stretches it to a
     * square whose side is screenWidth, and index i here pairs with index i in the colour, font
     * and path arrays below.
     */
    public static final int[] singleDrawables = new int[] { R.drawable.single_1, R.drawable.single_2, R.drawable.single_3, R.drawable.single_4, R.drawable.single_5,
            R.drawable.single_6, R.drawable.single_7, R.drawable.single_8, R.drawable.single_9, R.drawable.single_10,
            R.drawable.single_11, R.drawable.single_12, R.drawable.single_13, R.drawable.single_14, R.drawable.single_15,
            R.drawable.single_16, R.drawable.single_17, R.drawable.single_18, R.drawable.single_19, R.drawable.single_20,
            R.drawable.single_21, R.drawable.single_22, R.drawable.single_23, R.drawable.single_24, R.drawable.single_25,
            R.drawable.single_26, R.drawable.single_27, R.drawable.single_28, R.drawable.single_29, R.drawable.single_30,
            R.drawable.single_31, R.drawable.single_32, R.drawable.single_33, R.drawable.single_34, R.drawable.single_35,
            R.drawable.single_36, R.drawable.single_37};

    /**
     * Text colour for each single template as a #RRGGBB string, passed to Color.parseColor, which
     * throws IllegalArgumentException on a malformed value rather than falling back. Several
     * templates share a value, such as #ffffff.
     */
    public static final String[] singleColors = new String[] { "#ffffff", "#080711", "#ffffff", "#ffffff", "#be0024", "#201f2a", "#b71622", "#e27e7e", "#ffffff", "#a63131",
            "#ffffff",  "#764141",  "#c10937", "#ffffff",  "#291000",  "#291000",  "#e95f69", "#9f2d2c",  "#5788e2", "#df2624",
            "#ffffff", "#870019",  "#001d32", "#ffffff", "#ffffff", "#36a7df", "#291000", "#0b4d4e",  "#e8678a", "#ffffff",
            "#ffffff", "#ffffff", "#220f2d",  "#e7e2e6",  "#1d2817", "#c10937", "#ffffff"};

    /**
     * Font asset file name for each single template, loaded with Typeface.createFromAsset. The
     * name must match the asset exactly, including the mixed .ttf, .TTF and .otf extension case.
     * Names repeat, so one file can serve several templates: fonts_single_4.ttf appears at indices
     * 3, 8, 9 and 12.
     */
    public static final String[] singleFonts = new String[] { "fonts_single_1.ttf", "fonts_single_2.TTF", "fonts_single_3.TTF", "fonts_single_4.ttf",
            "fonts_single_5.ttf", "fonts_single_6.ttf", "fonts_single_7.ttf", "fonts_single_8.ttf", "fonts_single_4.ttf", "fonts_single_4.ttf",
            "fonts_single_11.TTF", "fonts_single_12.ttf", "fonts_single_4.ttf", "fonts_single_14.ttf", "fonts_single_15.ttf",
            "fonts_single_15.ttf", "fonts_single_17.ttf", "fonts_single_5.ttf", "fonts_single_19.otf", "fonts_single_20.ttf",
            "fonts_single_21.TTF", "fonts_single_3.TTF", "fonts_single_23.otf", "fonts_single_24.ttf", "fonts_single_25.TTF",
            "fonts_single_15.ttf", "fonts_single_15.ttf", "fonts_single_15.ttf", "fonts_single_29.ttf", "fonts_single_30.TTF",
            "fonts_single_31.ttf", "fonts_single_31.ttf", "fonts_single_33.TTF", "fonts_single_15.ttf", "fonts_single_31.ttf",
            "fonts_single_15.ttf", "fonts_single_29.ttf"};

    /**
     * One text line for each single template, as start and end points in the 600-unit square. The
     * text runs from start to end, so a segment whose end y is smaller than its start y tilts the
     * text upward to the right; entry 0, from (91, 328) to (295, 255), is one such segment. Equal
     * y values give horizontal text. Centre alignment puts the middle of the string at the
     * segment's midpoint, which for entry 0 is (193, 291.5) before scaling.
     */
    public static final LineSegment[] singleTextPaths = new LineSegment[] { new LineSegment(91, 328, 295, 255), new LineSegment(70, 521, 330, 464),
            new LineSegment(120, 533, 368, 533), new LineSegment(143, 439, 381, 439), new LineSegment(281, 497, 477, 497),
            new LineSegment(184, 125, 419, 173), new LineSegment(175, 508, 412, 508), new LineSegment(326, 445, 591, 445),
            new LineSegment(61, 304, 271, 304), new LineSegment(157, 488, 388, 488), new LineSegment(293, 256, 512, 256),
            new LineSegment(351, 270, 543, 270), new LineSegment(269, 456, 440, 456), new LineSegment(62, 414, 186, 414),
            new LineSegment(69, 415, 259, 355), new LineSegment(205, 299, 433, 299), new LineSegment(216, 253, 441, 199),
            new LineSegment(183, 317, 370, 317), new LineSegment(261, 554, 499, 554), new LineSegment(130, 337, 280, 337),
            new LineSegment(111, 351, 333, 351), new LineSegment(198, 331, 395, 331), new LineSegment(77, 324, 272, 324),
            new LineSegment(200, 197, 395, 197), new LineSegment(188, 231, 399, 231), new LineSegment(241, 347, 395, 347),
            new LineSegment(371, 387, 510, 387), new LineSegment(176, 500, 432, 500), new LineSegment(276, 351, 542, 351),
            new LineSegment(131, 57, 288, 57), new LineSegment(210, 395, 390, 395), new LineSegment(210, 384, 371, 384),
            new LineSegment(439, 492, 578, 492), new LineSegment(32, 524, 265, 524), new LineSegment(188, 373, 410, 373),
            new LineSegment(194, 315, 370, 315), new LineSegment(80, 313, 299, 313)};



    //DUAL

    public static final int[] doubleDrawables = new int[] { R.drawable.double_1, R.drawable.double_2, R.drawable.double_3, R.drawable.double_4, R.drawable.double_5,
            R.drawable.double_6, R.drawable.double_7, R.drawable.double_8, R.drawable.double_9, R.drawable.double_10,
            R.drawable.double_11, R.drawable.double_12, R.drawable.double_13, R.drawable.double_14, R.drawable.double_15,
            R.drawable.double_16, R.drawable.double_17, R.drawable.double_18, R.drawable.double_19, R.drawable.double_20,
            R.drawable.double_21, R.drawable.double_22, R.drawable.double_23, R.drawable.double_24, R.drawable.double_25,
            R.drawable.double_26, R.drawable.double_27, R.drawable.double_28, R.drawable.double_29, R.drawable.double_30,
            R.drawable.double_31, R.drawable.double_32, R.drawable.double_33, R.drawable.double_34, R.drawable.double_35,
            R.drawable.double_36, R.drawable.double_37};

    /**
     * Colour for each two-text template. DoubleTextView applies one value to both paints, so a
     * template's two strings always share a colour.
     */
    public static final String[] doubleColors = new String[] { "#dd6a6a", "#ffffff", "#d5171d", "#000000",  "#ffffff", "#d9915c", "#ffffff", "#ffffff",  "#e7585a", "#dd6a6a",
            "#ffffff",  "#e7585a", "#ffffff",  "#aa74cd", "#000000",  "#000000",  "#ffffff", "#ffffff",  "#ffffff", "#f63133", "#616166",
            "#ffffff", "#e9818c",  "#e75b5b", "#ffffff", "#000000",  "#000000",  "#0d0d0d", "#454444",  "#390000", "#e11922", "#803b36",
            "#121212", "#c60909",  "#000000", "#0d0d0d", "#454444"};

    /**
     * Font asset name for each two-text template, taken from both the fonts_single and the
     * fonts_dual files. As with the single list, one font serves both strings, and each name must
     * match its asset exactly, extension case included.
     */
    public static final String[] doubleFonts = new String[] { "fonts_single_1.ttf", "fonts_single_1.ttf", "fonts_dual_3.ttf", "fonts_single_8.ttf",
            "fonts_dual_5.ttf", "fonts_dual_5.ttf", "fonts_single_7.ttf", "fonts_single_2.TTF", "fonts_dual_5.ttf", "fonts_single_1.ttf",
            "fonts_single_4.ttf", "fonts_single_1.ttf", "fonts_dual_13.otf", "fonts_dual_14.ttf", "fonts_dual_13.otf", "fonts_dual_13.otf",
            "fonts_dual_17.ttf", "fonts_dual_17.ttf", "fonts_dual_19.otf", "fonts_dual_20.TTF", "fonts_dual_20.TTF", "fonts_dual_20.TTF",
            "fonts_single_8.ttf", "fonts_dual_19.otf", "fonts_dual_19.otf", "fonts_single_8.ttf", "fonts_dual_27.ttf", "fonts_dual_17.ttf",
            "fonts_dual_29.ttf", "fonts_dual_14.ttf", "fonts_dual_29.ttf", "fonts_dual_5.ttf", "fonts_dual_27.ttf", "fonts_dual_3.ttf",
            "fonts_dual_29.ttf", "fonts_dual_3.ttf", "fonts_single_8.ttf"};

    /**
     * First text line for each two-text template, in the same 600-unit square; setPaths pairs
     * entry i here with entry i of the bottom list. Entry 0 runs from (42, 177) to (212, 136),
     * which on a 1080-pixel screen scales to (75, 318) to (381, 244).
     */
    public static final LineSegment[] doubleTextPathsTop = new LineSegment[] { new LineSegment(42, 177, 212, 136), new LineSegment(175, 177, 289, 234),
            new LineSegment(251, 326, 568, 326), new LineSegment(310, 49, 568, 49), new LineSegment(41, 514, 276, 514),
            new LineSegment(41, 541, 249, 541), new LineSegment(41, 496, 271, 496), new LineSegment(158, 141, 311, 141),
            new LineSegment(70, 244, 221, 244), new LineSegment(96, 308, 318, 308), new LineSegment(53, 129, 266, 129),
            new LineSegment(252, 328, 415, 299), new LineSegment(57, 133, 277, 133), new LineSegment(62, 171, 276, 171),
            new LineSegment(344, 386, 516, 386), new LineSegment(122, 458, 238, 458), new LineSegment(56, 272, 217, 184),
            new LineSegment(254, 331, 369, 331), new LineSegment(129, 446, 240, 446), new LineSegment(8, 63, 275, 63),
            new LineSegment(164, 284, 340, 284), new LineSegment(350, 102, 546, 102), new LineSegment(7, 312, 215, 312),
            new LineSegment(25, 299, 247, 299), new LineSegment(25, 146, 234, 146), new LineSegment(88, 468, 266, 435),
            new LineSegment(26, 299, 285, 299), new LineSegment(89, 296, 350, 207), new LineSegment(138, 296, 278, 296),
            new LineSegment(50, 400, 290, 400), new LineSegment(222, 346, 390, 341), new LineSegment(37, 124, 203, 124),
            new LineSegment(63, 340, 186, 233), new LineSegment(202, 267, 511, 267), new LineSegment(155, 189, 382, 189),
            new LineSegment(143, 452, 264, 458), new LineSegment(192, 186, 480, 186)};

    /**
     * Second text line for each two-text template. A pair need not be parallel or equal in length.
     * Entry 0's bottom segment, from (388, 460) to (542, 530), slopes down to the right while its
     * top one rises, and entry 3 pairs two horizontal segments of different lengths.
     */
    public static final LineSegment[] doubleTextPathsBottom = new LineSegment[] { new LineSegment(388, 460, 542, 530), new LineSegment(333, 249, 463, 310),
            new LineSegment(372, 434, 568, 434), new LineSegment(310, 167, 548, 167), new LineSegment(308, 514, 559, 514),
            new LineSegment(339, 541, 537, 541), new LineSegment(334, 496, 556, 496), new LineSegment(27, 265, 271, 265),
            new LineSegment(70, 280, 221, 280), new LineSegment(96, 350, 318, 350), new LineSegment(316, 155, 525, 155),
            new LineSegment(415, 398, 535, 479), new LineSegment(299, 111, 528, 111), new LineSegment(330, 447, 547, 447),
            new LineSegment(344, 447, 516, 447), new LineSegment(361, 458, 473, 458), new LineSegment(283, 434, 461, 474),
            new LineSegment(254, 363, 369, 363), new LineSegment(359, 446, 471, 446), new LineSegment(335, 63, 586, 63),
            new LineSegment(340, 209, 525, 209), new LineSegment(339, 457, 560, 457), new LineSegment(310, 299, 577, 299),
            new LineSegment(320, 299, 555, 299), new LineSegment(348, 505, 555, 505), new LineSegment(346, 199, 533, 174),
            new LineSegment(336, 282, 578, 282), new LineSegment(335, 308, 492, 396), new LineSegment(331, 296, 461, 296),
            new LineSegment(310, 400, 563, 400), new LineSegment(416, 316, 572, 270), new LineSegment(399, 124, 566, 24),
            new LineSegment(215, 495, 294, 403), new LineSegment(202, 333, 511, 333), new LineSegment(119, 463, 333, 463),
            new LineSegment(299, 442, 466, 463), new LineSegment(143, 321, 480, 320)};


}
