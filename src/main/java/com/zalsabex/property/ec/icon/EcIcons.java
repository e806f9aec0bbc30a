package com.zalsabex.property.ec.icon;

import com.joanzapata.iconify.Icon;

/**
 * The keys the titles use, each with its glyph in ec_icons.ttf: a circled plus to add, a midline
 * ellipsis for more.
 */
public enum EcIcons implements Icon {
    icon_add_circle('\u2295'),
    icon_more_circle('\u22ef'),
    icon_jiahao_circle('\u2295');

    private final char character;

    EcIcons(char character) {
        this.character = character;
    }

    @Override
    public String key() {
        return name().replace('_', '-');
    }

    @Override
    public char character() {
        return character;
    }
}
