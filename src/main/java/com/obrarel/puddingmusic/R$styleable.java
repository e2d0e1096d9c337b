/*
 * Pairs attribute arrays with index constants: each array lists R$attr IDs in ascending order, and
 * each int names a position in an array. For example, CircleFlowIndicator_radius is 2, which picks
 * circleFlowIndicatorAttrs[2], that is R$attr.radius (2130771971). ViewFlow_sidebuffer is 0 and
 * picks viewFlowAttrs[0], R$attr.sidebuffer.
 */
package com.obrarel.puddingmusic;

public final class R$styleable {
    public static final int CircleFlowIndicator_activeColor = 0;
    public static final int CircleFlowIndicator_activeRadius = 8;
    public static final int CircleFlowIndicator_activeType = 6;
    public static final int CircleFlowIndicator_centered = 3;
    public static final int CircleFlowIndicator_circleSeparation = 7;
    public static final int CircleFlowIndicator_fadeOut = 4;
    public static final int CircleFlowIndicator_inactiveColor = 1;
    public static final int CircleFlowIndicator_inactiveType = 5;
    public static final int CircleFlowIndicator_radius = 2;
    public static final int ViewFlow_sidebuffer = 0;
    /**
     * Reordering this array without also updating the CircleFlowIndicator_ constants would make
     * every index read a different attribute. The final modifier fixes only the array reference,
     * so its elements can still be overwritten, and every reader shares the one array.
     */
    public static final int[] circleFlowIndicatorAttrs = {R$attr.activeColor, R$attr.inactiveColor, R$attr.radius, R$attr.centered, R$attr.fadeOut, R$attr.inactiveType, R$attr.activeType, R$attr.circleSeparation, R$attr.activeRadius};
    public static final int[] viewFlowAttrs = {R$attr.sidebuffer};
}
