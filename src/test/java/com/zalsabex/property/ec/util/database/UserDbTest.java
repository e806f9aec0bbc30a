/*
 * Exercises the profile, company, company register and search history helpers, with PHONE stored
 * in preferences as the signed-in number. The profile and company lookups depend on values in
 * preferences, so a test changes a preference to switch which stored row is returned. Updates are
 * expected to keep stored values wherever the new object leaves a field null or empty. A repeated
 * search updates its row rather than adding another.
 */
package com.zalsabex.property.ec.util.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.zalsabex.property.ec.util.database.bean.CompanyInformation;
import com.zalsabex.property.ec.util.database.bean.CompanyRegister;
import com.zalsabex.property.ec.util.database.bean.Search;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.CompanyInformationDb;
import com.zalsabex.property.ec.util.database.db.CompanyRegisterDb;
import com.zalsabex.property.ec.util.database.db.Search_Db;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The signed-in user's profile, companies, company register and search history, stored and read
 * back through the real DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDbTest {

    /**
     * The signed-in number put into preferences before each test; profiles, companies and searches
     * built here use it too.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() {
        DbTestSupport.resetWithPhone(PHONE);
    }

    private static UserProfile profile(String mobile, String realName, String token) {
        final UserProfile profile = new UserProfile();
        profile.setMobile(mobile);
        profile.setRealName(realName);
        profile.setToken(token);
        profile.setAccountId("A1");
        return profile;
    }

    @Test
    public void profileIsFoundByThePhoneInPreferencesAndFollowsANewNumber() {
        // Two profiles are stored, but selectData returns only the one whose mobile matches the
        // phone in preferences.
        UserProfileDb.getInstance().addAdnModiyData(profile(PHONE, "Li Lei", "t1"));
        UserProfileDb.getInstance().addAdnModiyData(profile("13900000002", "Han Mei", "t2"));
        assertEquals("Li Lei", UserProfileDb.getInstance().selectData().getRealName());

        // After the stored mobile changes, selectData finds nothing until the preference is
        // changed to the new number too; then the original token t1 is returned.
        UserProfileDb.getInstance().UpdataMoble(PHONE, "13700000003");
        assertNull(UserProfileDb.getInstance().selectData());
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.phoneNumber.name(), "13700000003");
        assertEquals("t1", UserProfileDb.getInstance().selectData().getToken());
    }

    @Test
    public void updateKeepsStoredValuesForEmptyFieldsAndInsertsWhenNoneMatches() {
        // The first update inserts since nothing is stored yet; the second has a null mobile and
        // an empty token, and only its real name is expected to replace the stored value.
        UserProfileDb.getInstance().updateData(profile(PHONE, "Li Lei", "t1"));
        UserProfileDb.getInstance().updateData(profile(null, "Li Lei 2", ""));
        final UserProfile stored = UserProfileDb.getInstance().selectData();
        assertEquals("Li Lei 2", stored.getRealName());
        assertEquals("t1", stored.getToken());
        assertEquals(PHONE, stored.getMobile());
    }

    @Test
    public void companiesAreListedOncePerProjectAndTheChosenOneIsFoundById() {
        // Two of the three companies share project P1, so the listing holds two entries, each with
        // item type 8.
        CompanyInformationDb.getInstance().install(Arrays.asList(company(0L, "P1", "Sales"),
                company(1L, "P1", "Sales"), company(2L, "P2", "Service")));
        final List<CompanyInformation> list = CompanyInformationDb.getInstance().select();
        assertEquals(2, list.size());
        assertEquals(8, list.get(0).getItemType());

        // The current company is chosen by the id stored in preferences, here 2 for the Service
        // department.
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.CompanyInformation_Id.name(), "2");
        assertEquals("Service", CompanyInformationDb.getInstance().selectCurrent().getDepartmentName());
    }

    private static CompanyInformation company(long id, String projectId, String department) {
        final CompanyInformation company = new CompanyInformation();
        company.setId(id);
        company.setMobile(PHONE);
        company.setProjectId(projectId);
        company.setDepartmentName(department);
        return company;
    }

    @Test
    public void companyRegisterUpdateChangesOnlyTheGivenFields() {
        final CompanyRegister first = new CompanyRegister();
        first.setCompanyName("Acme");
        first.setStatus("0");
        // The second register sets only the status, and the stored company name from the first is
        // expected to survive.
        CompanyRegisterDb.getInstance().updateData(first);
        final CompanyRegister second = new CompanyRegister();
        second.setStatus("1");
        CompanyRegisterDb.getInstance().updateData(second);

        final CompanyRegister stored = CompanyRegisterDb.getInstance().SelectData();
        assertEquals("Acme", stored.getCompanyName());
        assertEquals("1", stored.getStatus());
    }

    @Test
    public void aRepeatedSearchIsUpdatedNotAddedAndClearingRemovesOnlyThatKind() {
        // A profile for PHONE is stored before any search is saved.
        UserProfileDb.getInstance().addAdnModiyData(profile(PHONE, "Li Lei", "t1"));
        Search_Db.getInstance().insert(search("pump", Dao_Content.searchType.SEARCH_MY_WORK_ORDER));
        Search_Db.getInstance().insert(search("valve", Dao_Content.searchType.SEARCH_MY_WORK_ORDER));
        // Repeating "pump" under the same kind updates its row, so the work order kind holds two
        // records; the project kind keeps its own "pump".
        Search_Db.getInstance().insert(search("pump", Dao_Content.searchType.SEARCH_MY_WORK_ORDER));
        Search_Db.getInstance().insert(search("pump", Dao_Content.searchType.SEARCH_PROJECT));

        assertEquals(2, Search_Db.getInstance().selectAll("", Dao_Content.searchType.SEARCH_MY_WORK_ORDER).size());
        // The text "pu" matches the start of "pump", which is expected as the first result.
        assertEquals("pump", Search_Db.getInstance().selectAll("pu", Dao_Content.searchType.SEARCH_MY_WORK_ORDER)
                .get(0).getRecord());

        // Clearing one kind leaves the project search in place.
        Search_Db.getInstance().ClearSearchHistory(Dao_Content.searchType.SEARCH_MY_WORK_ORDER);
        assertEquals(0, Search_Db.getInstance().selectAll("", Dao_Content.searchType.SEARCH_MY_WORK_ORDER).size());
        assertEquals(1, Search_Db.getInstance().selectAll("", Dao_Content.searchType.SEARCH_PROJECT).size());
    }

    private static Search search(String record, Dao_Content.searchType type) {
        final Search search = new Search();
        search.setRecord(record);
        search.setSearchType(type);
        search.setPhone(PHONE);
        search.setAccountId("A1");
        return search;
    }
}
