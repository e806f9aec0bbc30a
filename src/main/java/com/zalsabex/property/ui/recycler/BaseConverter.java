/*
 * Maps a null string to the empty string and returns any other string unchanged.
 */
package com.zalsabex.property.ui.recycler;

public class BaseConverter {

    public String NULLTOBlank(String stringText)
    {

        return stringText == null ? "" : stringText;

    }
}
