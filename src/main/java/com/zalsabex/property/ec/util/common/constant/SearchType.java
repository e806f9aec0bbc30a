package com.zalsabex.property.ec.util.common.constant;

import com.zalsabex.property.ec.util.database.type.Dao_Content;

/**
 * Search kinds of the newer screens. The supervision list has no search of its own in
 * Dao_Content.searchType, so it opens the general one (SEARCH_OTHER).
 */
public final class SearchType {

    public static final Dao_Content.searchType SEARCH_MY_SUPERVISE = Dao_Content.searchType.SEARCH_OTHER;

    private SearchType() {
    }
}
