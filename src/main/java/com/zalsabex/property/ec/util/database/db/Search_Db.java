/*
 * Stores search history for each user and search type. Every query is filtered by the mobile and
 * account id of the profile that UserProfileDb.selectData returns, so a profile must exist for the
 * current phone. insert first trims the oldest entry once the cap is reached, then either adds the
 * term or refreshes the time on the existing row for the same term.
 */
package com.zalsabex.property.ec.util.database.db;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.util.database.bean.Search;
import com.zalsabex.property.ec.util.database.bean.SearchDao;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.timer.TimeUtil;

import java.util.List;

/**
 * Description : 搜索数据库
 */
public class Search_Db {
    private static volatile Search_Db instance = null;
    private static volatile SearchDao mSearchDao;
    /**
     * The number of entries per user and type at which insert starts dropping the oldest one.
     */
    private static final int Size = 100;

    public static Search_Db getInstance() {
        synchronized (Search_Db.class) {
            if (instance == null) {
                instance = new Search_Db();
                mSearchDao = GreenDaoManager.getInstance().getSession().getSearchDao();
            }
        }
        return instance;
    }

    public void insert(final Search mSearch) {
        // Trimming runs before the duplicate check, so repeating an existing term at the cap still
        // drops the oldest entry; for example, 100 entries become 99, and a new term brings the
        // count back to 100.
        delectSurplus(mSearch.getSearchType());
        // A null id lets the DAO assign a new key on insert.
        mSearch.setId(null);
        mSearch.setTime(TimeUtil.getDetailTimeNow());
        final Search mOldSearch = selectOne(mSearch.getRecord(), mSearch.getSearchType());
        if (ObjectUtils.isEmpty(mOldSearch)) {
            mSearchDao.insert(mSearch);
        } else {
            // Reusing the old id makes update overwrite that row, so the term moves to the newest
            // time instead of being stored twice.
            mSearch.setId(mOldSearch.getId());
            mSearchDao.update(mSearch);
        }
    }

    //精确查询查找历史
    public Search selectOne(String record, Dao_Content.searchType searchType) {
        GreenDaoManager.getInstance().getSession().clear();
        // With no stored profile for the current phone, user is null and the getMobile call below
        // throws.
        final UserProfile user = UserProfileDb.getInstance().selectData();
        final Search mSearch = mSearchDao.queryBuilder()
                .where(SearchDao.Properties.Record.eq(record))
                .where(SearchDao.Properties.Phone.eq(user.getMobile()))
                .where(SearchDao.Properties.SearchType.eq(searchType.getId()))
                .where(SearchDao.Properties.AccountId.eq(user.getAccountId()))
                .unique();
        return mSearch;
    }

    //模糊查询查找历史
    public List<Search> selectAll(String record, Dao_Content.searchType searchType) {
        GreenDaoManager.getInstance().getSession().clear();
        final UserProfile user = UserProfileDb.getInstance().selectData();
        // Substring match on the record, newest first; % or _ inside record act as SQL wildcards.
        List<Search> list = mSearchDao.queryBuilder()
                .where(SearchDao.Properties.Record.like("%" + record + "%"))
                .where(SearchDao.Properties.Phone.eq(user.getMobile()))
                .where(SearchDao.Properties.SearchType.eq(searchType.getId()))
                .where(SearchDao.Properties.AccountId.eq(user.getAccountId()))
                .orderDesc(SearchDao.Properties.Time)
                .list();
        return list;
    }

    public void delectSurplus(Dao_Content.searchType searchType) {
        GreenDaoManager.getInstance().getSession().clear();
        final UserProfile user = UserProfileDb.getInstance().selectData();
        final List<Search> list = mSearchDao.queryBuilder()
                .where(SearchDao.Properties.Phone.eq(user.getMobile()))
                .where(SearchDao.Properties.SearchType.eq(searchType.getId()))
                .where(SearchDao.Properties.AccountId.eq(user.getAccountId()))
                .orderAsc(SearchDao.Properties.Time)
                .list();
        if (list.size() > 0) {
            // Deletes only one row per call, so a list already above 100 stays above the cap.
            if (list.size() >= Size) {
                mSearchDao.delete(list.get(0));
            }
        }
    }

    public void ClearSearchHistory(Dao_Content.searchType searchType) {
        GreenDaoManager.getInstance().getSession().clear();
        final UserProfile user = UserProfileDb.getInstance().selectData();
        final List<Search> list = mSearchDao.queryBuilder()
                .where(SearchDao.Properties.Phone.eq(user.getMobile()))
                .where(SearchDao.Properties.SearchType.eq(searchType.getId()))
                .where(SearchDao.Properties.AccountId.eq(user.getAccountId()))
                .list();
        // Deletes one row at a time through the DAO, and only for the current user and the given
        // type.
        for (Search item : list) {
            mSearchDao.delete(item);
        }

    }
}
