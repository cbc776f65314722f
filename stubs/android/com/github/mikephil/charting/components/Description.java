// Stand-in for MPAndroidChart's Description (library not served here).
package com.github.mikephil.charting.components;

/** A chart's description; this stand-in's chart draws none, so it carries nothing. */
public class Description {
}
