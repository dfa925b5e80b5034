/*
 * Builds a View background from up to seven shape descriptions: a base shape plus checked,
 * checkable, focused, pressed, selected and enabled variants. shapeBackgrounds passes each group
 * of values to createDrawable. That call returns null when every value is zero; otherwise it
 * builds a GradientDrawable sized in pixels and raises the shared StateHolder count. The count
 * decides the result: zero leaves the background alone, and a lone base shape is set directly.
 * Anything else becomes a StateListDrawable whose fallback entry is the base shape or, without
 * one, the view's previous background.
 */
package app.ui.toast.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View

import sdk.base.handler.DensityUtil

/**
 * Keeps no fields, so each call works only on its arguments and the StateHolder it creates for
 * that call.
 */
object ShapeBackgrounds {

    /**
     * Each run of 18 parameters describes one state's shape. Radii, stroke width, dash sizes and
     * gradient radius are in dp, and colours are ARGB ints. A colour or code of 0 counts as unset.
     */
    @Suppress("LongParameterList", "LongMethod")
    fun View.shapeBackgrounds(
        baseShapeRadius: Float, baseShapeTopLeftRadius: Float, baseShapeBottomLeftRadius: Float, baseShapeBottomRightRadius: Float, baseShapeTopRightRadius: Float, baseShapeColor: Int, baseShapeStrokeColor: Int, baseShapeStrokeWidth: Float, baseShapeDashWidth: Float, baseShapeDashGap: Float, baseShapeGradientOrientation: Int, baseShapeGradientType: Int, baseShapeGradientStartColor: Int, baseShapeGradientCenterColor: Int, baseShapeGradientEndColor: Int, baseShapeGradientCenterX: Float, baseShapeGradientCenterY: Float, baseShapeGradientRadius: Float,
        checkedRadius: Float, checkedTopLeftRadius: Float, checkedBottomLeftRadius: Float, checkedBottomRightRadius: Float, checkedTopRightRadius: Float, checkedColor: Int, checkedStrokeColor: Int, checkedStrokeWidth: Float, checkedDashWidth: Float, checkedDashGap: Float, checkedGradientOrientation: Int, checkedGradientType: Int, checkedGradientStartColor: Int, checkedGradientCenterColor: Int, checkedGradientEndColor: Int, checkedGradientCenterX: Float, checkedGradientCenterY: Float, checkedGradientRadius: Float,
        checkableRadius: Float, checkableTopLeftRadius: Float, checkableBottomLeftRadius: Float, checkableBottomRightRadius: Float, checkableTopRightRadius: Float, checkableColor: Int, checkableStrokeColor: Int, checkableStrokeWidth: Float, checkableDashWidth: Float, checkableDashGap: Float, checkableGradientOrientation: Int, checkableGradientType: Int, checkableGradientStartColor: Int, checkableGradientCenterColor: Int, checkableGradientEndColor: Int, checkableGradientCenterX: Float, checkableGradientCenterY: Float, checkableGradientRadius: Float,
        focusedRadius: Float, focusedTopLeftRadius: Float, focusedBottomLeftRadius: Float, focusedBottomRightRadius: Float, focusedTopRightRadius: Float, focusedColor: Int, focusedStrokeColor: Int, focusedStrokeWidth: Float, focusedDashWidth: Float, focusedDashGap: Float, focusedGradientOrientation: Int, focusedGradientType: Int, focusedGradientStartColor: Int, focusedGradientCenterColor: Int, focusedGradientEndColor: Int, focusedGradientCenterX: Float, focusedGradientCenterY: Float, focusedGradientRadius: Float,
        pressedRadius: Float, pressedTopLeftRadius: Float, pressedBottomLeftRadius: Float, pressedBottomRightRadius: Float, pressedTopRightRadius: Float, pressedColor: Int, pressedStrokeColor: Int, pressedStrokeWidth: Float, pressedDashWidth: Float, pressedDashGap: Float, pressedGradientOrientation: Int, pressedGradientType: Int, pressedGradientStartColor: Int, pressedGradientCenterColor: Int, pressedGradientEndColor: Int, pressedGradientCenterX: Float, pressedGradientCenterY: Float, pressedGradientRadius: Float,
        selectedRadius: Float, selectedTopLeftRadius: Float, selectedBottomLeftRadius: Float, selectedBottomRightRadius: Float, selectedTopRightRadius: Float, selectedColor: Int, selectedStrokeColor: Int, selectedStrokeWidth: Float, selectedDashWidth: Float, selectedDashGap: Float, selectedGradientOrientation: Int, selectedGradientType: Int, selectedGradientStartColor: Int, selectedGradientCenterColor: Int, selectedGradientEndColor: Int, selectedGradientCenterX: Float, selectedGradientCenterY: Float, selectedGradientRadius: Float,
        enabledRadius: Float, enabledTopLeftRadius: Float, enabledBottomLeftRadius: Float, enabledBottomRightRadius: Float, enabledTopRightRadius: Float, enabledColor: Int, enabledStrokeColor: Int, enabledStrokeWidth: Float, enabledDashWidth: Float, enabledDashGap: Float, enabledGradientOrientation: Int, enabledGradientType: Int, enabledGradientStartColor: Int, enabledGradientCenterColor: Int, enabledGradientEndColor: Int, enabledGradientCenterX: Float, enabledGradientCenterY: Float, enabledGradientRadius: Float,
        stateListEmptyBackground: Drawable?, stateListCheckedBackground: Drawable?, stateListCheckableBackground: Drawable?, stateListFocusedBackground: Drawable?, stateListPressedBackground: Drawable?, stateListSelectedBackground: Drawable?, stateListEnabledBackground: Drawable?
    ) {
        // Counts how many of the shapes below produced a drawable
        val stateHolder = StateHolder(0)

        // The base shape is the default look. It becomes the whole background when it is the only
        // shape, and otherwise it is the fallback entry of the state list.
        val baseShape = createDrawable(
            view = this,
            stateHolder = stateHolder,
            shapeRadius = baseShapeRadius,
            shapeTopLeftRadius = baseShapeTopLeftRadius,
            shapeBottomLeftRadius = baseShapeBottomLeftRadius,
            shapeBottomRightRadius = baseShapeBottomRightRadius,
            shapeTopRightRadius = baseShapeTopRightRadius,
            shapeColor = baseShapeColor,
            shapeStrokeColor = baseShapeStrokeColor,
            shapeStrokeWidth = baseShapeStrokeWidth,
            shapeDashWidth = baseShapeDashWidth,
            shapeDashGap = baseShapeDashGap,
            shapeGradientOrientation = baseShapeGradientOrientation,
            shapeGradientType = baseShapeGradientType,
            shapeGradientStartColor = baseShapeGradientStartColor,
            shapeGradientCenterColor = baseShapeGradientCenterColor,
            shapeGradientEndColor = baseShapeGradientEndColor,
            shapeGradientCenterX = baseShapeGradientCenterX,
            shapeGradientCenterY = baseShapeGradientCenterY,
            shapeGradientRadius = baseShapeGradientRadius
        )

        // Each state shape stays null when all 18 of its values are zero, so only the states the
        // caller configured get an entry in the state list.
        val checkedShape = createDrawable(
            view = this,
            stateHolder = stateHolder,
            shapeRadius = checkedRadius,
            shapeTopLeftRadius = checkedTopLeftRadius,
            shapeBottomLeftRadius = checkedBottomLeftRadius,
            shapeBottomRightRadius = checkedBottomRightRadius,
            shapeTopRightRadius = checkedTopRightRadius,
            shapeColor = checkedColor,
            shapeStrokeColor = checkedStrokeColor,
            shapeStrokeWidth = checkedStrokeWidth,
            shapeDashWidth = checkedDashWidth,
            shapeDashGap = checkedDashGap,
            shapeGradientOrientation = checkedGradientOrientation,
            shapeGradientType = checkedGradientType,
            shapeGradientStartColor = checkedGradientStartColor,
            shapeGradientCenterColor = checkedGradientCenterColor,
            shapeGradientEndColor = checkedGradientEndColor,
            shapeGradientCenterX = checkedGradientCenterX,
            shapeGradientCenterY = checkedGradientCenterY,
            shapeGradientRadius = checkedGradientRadius
        )

        val checkableShape = createDrawable(
            view = this,
            stateHolder = stateHolder,
            shapeRadius = checkableRadius,
            shapeTopLeftRadius = checkableTopLeftRadius,
            shapeBottomLeftRadius = checkableBottomLeftRadius,
            shapeBottomRightRadius = checkableBottomRightRadius,
            shapeTopRightRadius = checkableTopRightRadius,
            shapeColor = checkableColor,
            shapeStrokeColor = checkableStrokeColor,
            shapeStrokeWidth = checkableStrokeWidth,
            shapeDashWidth = checkableDashWidth,
            shapeDashGap = checkableDashGap,
            shapeGradientOrientation = checkableGradientOrientation,
            shapeGradientType = checkableGradientType,
            shapeGradientStartColor = checkableGradientStartColor,
            shapeGradientCenterColor = checkableGradientCenterColor,
            shapeGradientEndColor = checkableGradientEndColor,
            shapeGradientCenterX = checkableGradientCenterX,
            shapeGradientCenterY = checkableGradientCenterY,
            shapeGradientRadius = checkableGradientRadius
        )

        val focusedShape = createDrawable(
            view = this,
            stateHolder = stateHolder,
            shapeRadius = focusedRadius,
            shapeTopLeftRadius = focusedTopLeftRadius,
            shapeBottomLeftRadius = focusedBottomLeftRadius,
            shapeBottomRightRadius = focusedBottomRightRadius,
            shapeTopRightRadius = focusedTopRightRadius,
            shapeColor = focusedColor,
            shapeStrokeColor = focusedStrokeColor,
            shapeStrokeWidth = focusedStrokeWidth,
            shapeDashWidth = focusedDashWidth,
            shapeDashGap = focusedDashGap,
            shapeGradientOrientation = focusedGradientOrientation,
            shapeGradientType = focusedGradientType,
            shapeGradientStartColor = focusedGradientStartColor,
            shapeGradientCenterColor = focusedGradientCenterColor,
            shapeGradientEndColor = focusedGradientEndColor,
            shapeGradientCenterX = focusedGradientCenterX,
            shapeGradientCenterY = focusedGradientCenterY,
            shapeGradientRadius = focusedGradientRadius
        )

        val pressedShape = createDrawable(
            view = this,
            stateHolder = stateHolder,
            shapeRadius = pressedRadius,
            shapeTopLeftRadius = pressedTopLeftRadius,
            shapeBottomLeftRadius = pressedBottomLeftRadius,
            shapeBottomRightRadius = pressedBottomRightRadius,
            shapeTopRightRadius = pressedTopRightRadius,
            shapeColor = pressedColor,
            shapeStrokeColor = pressedStrokeColor,
            shapeStrokeWidth = pressedStrokeWidth,
            shapeDashWidth = pressedDashWidth,
            shapeDashGap = pressedDashGap,
            shapeGradientOrientation = pressedGradientOrientation,
            shapeGradientType = pressedGradientType,
            shapeGradientStartColor = pressedGradientStartColor,
            shapeGradientCenterColor = pressedGradientCenterColor,
            shapeGradientEndColor = pressedGradientEndColor,
            shapeGradientCenterX = pressedGradientCenterX,
            shapeGradientCenterY = pressedGradientCenterY,
            shapeGradientRadius = pressedGradientRadius
        )

        val selectedShape = createDrawable(
            view = this,
            stateHolder = stateHolder,
            shapeRadius = selectedRadius,
            shapeTopLeftRadius = selectedTopLeftRadius,
            shapeBottomLeftRadius = selectedBottomLeftRadius,
            shapeBottomRightRadius = selectedBottomRightRadius,
            shapeTopRightRadius = selectedTopRightRadius,
            shapeColor = selectedColor,
            shapeStrokeColor = selectedStrokeColor,
            shapeStrokeWidth = selectedStrokeWidth,
            shapeDashWidth = selectedDashWidth,
            shapeDashGap = selectedDashGap,
            shapeGradientOrientation = selectedGradientOrientation,
            shapeGradientType = selectedGradientType,
            shapeGradientStartColor = selectedGradientStartColor,
            shapeGradientCenterColor = selectedGradientCenterColor,
            shapeGradientEndColor = selectedGradientEndColor,
            shapeGradientCenterX = selectedGradientCenterX,
            shapeGradientCenterY = selectedGradientCenterY,
            shapeGradientRadius = selectedGradientRadius
        )

        // This build order has no effect on which shape wins; priority comes only from the order
        // of the addState calls further down.
        val enabledShape = createDrawable(
            view = this,
            stateHolder = stateHolder,
            shapeRadius = enabledRadius,
            shapeTopLeftRadius = enabledTopLeftRadius,
            shapeBottomLeftRadius = enabledBottomLeftRadius,
            shapeBottomRightRadius = enabledBottomRightRadius,
            shapeTopRightRadius = enabledTopRightRadius,
            shapeColor = enabledColor,
            shapeStrokeColor = enabledStrokeColor,
            shapeStrokeWidth = enabledStrokeWidth,
            shapeDashWidth = enabledDashWidth,
            shapeDashGap = enabledDashGap,
            shapeGradientOrientation = enabledGradientOrientation,
            shapeGradientType = enabledGradientType,
            shapeGradientStartColor = enabledGradientStartColor,
            shapeGradientCenterColor = enabledGradientCenterColor,
            shapeGradientEndColor = enabledGradientEndColor,
            shapeGradientCenterX = enabledGradientCenterX,
            shapeGradientCenterY = enabledGradientCenterY,
            shapeGradientRadius = enabledGradientRadius
        )


        // Nothing was configured for any state, so the view keeps whatever background it already
        // had.
        if (stateHolder.count == 0) {
            return
        }
        // A single shape that is the base means there are no state variants, so it is set without
        // a wrapper. If the single shape is a state variant instead, the else branch still wraps
        // it, so it only shows in that state.
        if (stateHolder.count == 1 && baseShape != null) {
            background = baseShape
        } else {
            // StateListDrawable returns the first entry whose state set matches the view's current
            // state, so the order of the addState calls below is the priority order.
            val colorStateList = StateListDrawable()

            // Example: a checkable view that is checked, pressed and enabled shows checkedShape.
            // The same view, unchecked and pressed, shows checkableShape rather than pressedShape,
            // because checkable is tested before pressed.
            if (checkedShape != null) colorStateList.addState(intArrayOf(android.R.attr.state_checked), checkedShape)
            if (checkableShape != null) colorStateList.addState(intArrayOf(android.R.attr.state_checkable), checkableShape)
            if (focusedShape != null) colorStateList.addState(intArrayOf(android.R.attr.state_focused), focusedShape)
            if (pressedShape != null) colorStateList.addState(intArrayOf(android.R.attr.state_pressed), pressedShape)
            if (selectedShape != null) colorStateList.addState(intArrayOf(android.R.attr.state_selected), selectedShape)
            // An enabled view matches this entry before reaching the fallback. So when an enabled
            // shape exists, the base shape shows only while the view is disabled and no earlier
            // entry matches.
            if (enabledShape != null) colorStateList.addState(intArrayOf(android.R.attr.state_enabled), enabledShape)

            if (baseShape != null) {
                // A state set of {0} matches any state, so this wildcard must be added after every
                // specific entry or it would hide them.
                colorStateList.addState(intArrayOf(0), baseShape)
            }else if(background!= null){
                // Without a base shape, the view's current background is kept as the fallback, so
                // states with no shape keep their previous look. It is read here, before the
                // assignment below replaces it.
                colorStateList.addState(intArrayOf(0), background)
            }

            // Assigning the background only after the list is complete lets the fallback branch
            // above still read the previous background.
            background = colorStateList
        }

    }

    /**
     * Turns one state's values into a GradientDrawable, converting dp to px against the given
     * view's context. It increments stateHolder.count once for each drawable it returns. When the
     * state is entirely unset it returns null and leaves the count unchanged.
     */
    @Suppress("LongParameterList", "LongMethod")
    fun createDrawable(
        view: View,
        stateHolder: StateHolder,
        shapeRadius: Float, shapeTopLeftRadius: Float, shapeBottomLeftRadius: Float, shapeBottomRightRadius: Float, shapeTopRightRadius: Float,
        shapeColor: Int,
        shapeStrokeColor: Int,
        shapeStrokeWidth: Float, shapeDashWidth: Float, shapeDashGap: Float,
        shapeGradientOrientation: Int,
        shapeGradientType: Int,
        shapeGradientStartColor: Int, shapeGradientCenterColor: Int, shapeGradientEndColor: Int,
        shapeGradientCenterX: Float, shapeGradientCenterY: Float, shapeGradientRadius: Float
    ): Drawable? {

        // Every value must be zero for the state to count as unset. A single non-zero value, even
        // just a stroke width or a dash gap, is enough to produce a drawable.
        if (shapeRadius.isZeroFloat() && shapeTopLeftRadius.isZeroFloat() && shapeBottomLeftRadius.isZeroFloat() && shapeBottomRightRadius.isZeroFloat() && shapeTopRightRadius.isZeroFloat() &&
            shapeColor.isZeroInt() &&
            shapeStrokeColor.isZeroInt() && shapeStrokeWidth.isZeroFloat() && shapeDashWidth.isZeroFloat() && shapeDashGap.isZeroFloat() &&
            shapeGradientOrientation.isZeroInt() &&
            shapeGradientType.isZeroInt() &&
            shapeGradientStartColor.isZeroInt() && shapeGradientCenterColor.isZeroInt() && shapeGradientEndColor.isZeroInt() &&
            shapeGradientCenterX.isZeroFloat() && shapeGradientCenterY.isZeroFloat() && shapeGradientRadius.isZeroFloat()) {
            // No drawable is built and the count is not touched, so callers can tell unset states
            // apart by the null result.
            return null
        }

        val shape = GradientDrawable()

        // A non-zero uniform radius overrides the per-corner values. cornerRadii expects four x/y
        // pairs in the order top-left, top-right, bottom-right, bottom-left, which is why the
        // corner parameters appear reordered here. Example: shapeRadius 0 with top-left 8 and the
        // other corners 0 rounds only the top-left corner, by dpToPx(8) on both axes.
        val radii = if (shapeRadius == 0f) {
            floatArrayOf(
                view.dpToPx(shapeTopLeftRadius), view.dpToPx(shapeTopLeftRadius),
                view.dpToPx(shapeTopRightRadius), view.dpToPx(shapeTopRightRadius),
                view.dpToPx(shapeBottomRightRadius), view.dpToPx(shapeBottomRightRadius),
                view.dpToPx(shapeBottomLeftRadius), view.dpToPx(shapeBottomLeftRadius)
            )
        } else {
            // Example: shapeRadius 4 rounds all four corners by dpToPx(4) each, even if per-corner
            // values were also given.
            floatArrayOf(
                view.dpToPx(shapeRadius), view.dpToPx(shapeRadius),
                view.dpToPx(shapeRadius), view.dpToPx(shapeRadius),
                view.dpToPx(shapeRadius), view.dpToPx(shapeRadius),
                view.dpToPx(shapeRadius), view.dpToPx(shapeRadius)
            )
        }
        shape.cornerRadii = radii

        // A solid fill takes precedence: when shapeColor is non-zero, every gradient value is
        // ignored. A fill of exactly 0, fully transparent, cannot be requested this way and falls
        // through to the gradient check.
        if (shapeColor != 0) {
            shape.setColor(shapeColor)
        } else if (shapeGradientStartColor != 0 || shapeGradientCenterColor != 0 || shapeGradientEndColor != 0) {
            // For 3 color items; without a center color the start blends into the end
            shape.colors = if (shapeGradientCenterColor != 0) intArrayOf(
                shapeGradientStartColor,
                shapeGradientCenterColor,
                shapeGradientEndColor
            ) else intArrayOf(shapeGradientStartColor, shapeGradientEndColor)
            // A gradient colour left at 0 still goes into the array as transparent. Example: start
            // 0 and end 0xFF000000 fades from clear to black. The type is passed on unchanged, so
            // GradientDrawable reads 0, 1 and 2 as linear, radial and sweep.
            shape.gradientType = shapeGradientType
            // Each code from 0 to 7 turns the gradient direction a further 45 degrees, starting
            // from TOP_BOTTOM. Any other code, negative ones included, falls back to TOP_BOTTOM.
            shape.orientation = when (shapeGradientOrientation) {
                0 -> GradientDrawable.Orientation.TOP_BOTTOM
                1 -> GradientDrawable.Orientation.TR_BL
                2 -> GradientDrawable.Orientation.RIGHT_LEFT
                3 -> GradientDrawable.Orientation.BR_TL
                4 -> GradientDrawable.Orientation.BOTTOM_TOP
                5 -> GradientDrawable.Orientation.BL_TR
                6 -> GradientDrawable.Orientation.LEFT_RIGHT
                7 -> GradientDrawable.Orientation.TL_BR
                else -> GradientDrawable.Orientation.TOP_BOTTOM
            }
            // Centre and radius are applied only for a radial gradient. The centre is a fraction
            // of the bounds, and a coordinate of exactly 0 is read as unset and replaced by 0.5,
            // the middle. So a centre on the very left or top edge cannot be chosen.
            if (shapeGradientType == 1) {
                shape.setGradientCenter(
                    if (shapeGradientCenterX == 0f) 0.5f else shapeGradientCenterX,
                    if (shapeGradientCenterY == 0f) 0.5f else shapeGradientCenterY
                )
                // Unlike the centre fractions, the gradient radius is given in dp and converted to
                // pixels.
                shape.gradientRadius = view.dpToPx(shapeGradientRadius)
            }
        }

        // Incremented only after the early return, so the shared count equals the number of
        // non-null drawables returned so far. The stroke that follows is always applied, even when
        // its width is 0. Its width goes through DensityUtil.dp2px as an Int, while the dash width
        // and gap use dpToPx.
        stateHolder.count++

        shape.setStroke(DensityUtil.dp2px(view.context, shapeStrokeWidth), shapeStrokeColor, view.dpToPx(shapeDashWidth), view.dpToPx(shapeDashGap))

        return shape
    }

    /**
     * Converts through DensityUtil.dp2px, which returns an Int, using the view's context. So every
     * corner radius, dash size and gradient radius ends up as a whole number of pixels.
     */
    fun View.dpToPx(value: Float): Float {
        return DensityUtil.dp2px(context, value).toFloat()
    }

    /**
     * Uses exact equality: -0f also counts as zero, while a tiny value such as 0.001f counts as
     * configured.
     */
    fun Float.isZeroFloat() = this == 0f
    /**
     * Used for colours and orientation or type codes, where 0 is the unset value.
     */
    fun Int.isZeroInt() = this == 0
}
