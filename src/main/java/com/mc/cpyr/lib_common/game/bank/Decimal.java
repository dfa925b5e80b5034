package com.mc.cpyr.lib_common.game.bank;

/** How many decimal places the wallet's cash progress keeps (its unit), from none to three. */
public enum Decimal {
    NO_DECIMAL(0),
    ONE_DECIMAL(1),
    TWO_DECIMAL(2),
    THREE_DECIMAL(3);

    private final int unit;

    Decimal(int unit) {
        this.unit = unit;
    }

    public int getUnit() {
        return unit;
    }
}
