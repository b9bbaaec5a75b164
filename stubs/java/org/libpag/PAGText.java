// Stand-in for libpag's PAGText (org.libpag, native PAG animation engine, not served on Maven Central).
package org.libpag;

public class PAGText {
    public String text;
}
