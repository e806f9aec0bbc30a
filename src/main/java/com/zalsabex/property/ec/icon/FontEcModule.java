package com.zalsabex.property.ec.icon;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

/**
 * The title icons of the ec screens ("{icon-add-circle}" and the others in EcIcons), drawn from
 * assets/ec_icons.ttf, a copy of the DejaVu Sans font.
 */
public class FontEcModule implements IconFontDescriptor {

    @Override
    public String ttfFileName() {
        return "ec_icons.ttf";
    }

    @Override
    public Icon[] characters() {
        return EcIcons.values();
    }
}
