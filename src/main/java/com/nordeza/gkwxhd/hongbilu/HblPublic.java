/*
 * Shared star drawable tables with four entries each. Index 0 maps to the 1-star drawable and
 * index 3 to the 4-star drawable.
 */
package com.nordeza.gkwxhd.hongbilu;

import com.nordeza.gkwxhd.R;

public class HblPublic {

    /**
     * 星星
     */
    public static int[] starArr = {R.drawable.bg_hb_1star,
            R.drawable.bg_hb_2star, R.drawable.bg_hb_3star, R.drawable.bg_hb_4star};

    public static int[] starSArr = {R.drawable.bg_hb_1star_s,
            R.drawable.bg_hb_2star_s, R.drawable.bg_hb_3star_s, R.drawable.bg_hb_4star_s};

}
