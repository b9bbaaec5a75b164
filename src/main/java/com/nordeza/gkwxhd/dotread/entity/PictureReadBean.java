package com.nordeza.gkwxhd.dotread.entity;

import java.util.List;

/**
 * A picture book as the reading player takes it: its surfaces (pages) and each surface's audio clips.
 */
public class PictureReadBean {
    public Data data;

    public static class Data {
        public Book book;

        public static class Book {
            public List<Surfaces> surfaces;

            public static class Surfaces {
                public List<Audios> audios;

                public static class Audios {
                    public String url;
                }
            }
        }
    }
}
