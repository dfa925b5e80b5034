package flexbox.model;

// Styleable attribute ids of the flex container and of its items
public final class FlexLayoutIds {

    /**
     * Keep the values ascending and in place, because attribute lookups read results by position.
     */
    public static final int[] containerAttrs = {2130968626, 2130968627, 2130968927, 2130968928, 2130968929,
            2130969017, 2130969018, 2130969134, 2130969408, 2130969617, 2130969618, 2130969619};

    public static final int[] itemAttrs = {2130969239, 2130969294, 2130969295, 2130969296, 2130969307,
            2130969308, 2130969309, 2130969310, 2130969312, 2130969317};

}
