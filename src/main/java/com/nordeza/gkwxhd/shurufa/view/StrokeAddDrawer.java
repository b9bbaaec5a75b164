package com.nordeza.gkwxhd.shurufa.view;

/**
 * The stroke drawer of the picture pad (AddPicView): the input pad's drawer.
 */
class StrokeAddDrawer extends StrokeShurufaDrawer {
}
