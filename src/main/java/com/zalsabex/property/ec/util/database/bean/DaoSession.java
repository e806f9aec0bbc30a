/*
 * Holds one database connection together with 27 DAOs, one per entity class, and is the single
 * place they are built and reached. The constructor copies each shared DaoConfig from the caller's
 * map and gives each copy an identity scope of the requested type. It then builds each DAO on its
 * copy with a reference back to this session, and registers the DAO against its entity class so
 * the inherited generic session methods can find it. The getters hand out those same DAO
 * instances, and clear() empties every per-session cache at once.
 */
package com.zalsabex.property.ec.util.database.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs taken from the constructor's map. Each one carries this
     * session's own identity scope, which is why clear() works on these fields rather than on the
     * DAOs.
     */
    private final DaoConfig build_MeterDaoConfig;
    private final DaoConfig build_TableDaoConfig;
    private final DaoConfig companyInformationDaoConfig;
    private final DaoConfig companyRegisterDaoConfig;
    private final DaoConfig history_taskDaoConfig;
    private final DaoConfig history_visitorDaoConfig;
    private final DaoConfig history_visitor_logDaoConfig;
    private final DaoConfig local_abnormal_tableDaoConfig;
    private final DaoConfig local_history_taskDaoConfig;
    private final DaoConfig local_Mkj_CollectionDaoConfig;
    private final DaoConfig local_work_orderDaoConfig;
    private final DaoConfig majorCustomerDaoConfig;
    private final DaoConfig meter_reading_dataDaoConfig;
    private final DaoConfig my_Mkj_CollectionDaoConfig;
    private final DaoConfig oneLevelWorkTypeDaoConfig;
    private final DaoConfig openingLogDaoConfig;
    private final DaoConfig searchDaoConfig;
    private final DaoConfig threeLevelWorkTypeDaoConfig;
    private final DaoConfig twoLevelWorkTypeDaoConfig;
    private final DaoConfig userProfileDaoConfig;
    private final DaoConfig workOrderDaoConfig;
    private final DaoConfig workOrderProjectFundSourcesDaoConfig;
    private final DaoConfig workOrderProjectTypeDaoConfig;
    private final DaoConfig workOrderStatesDaoConfig;
    private final DaoConfig workOrderTypeListOneDaoConfig;
    private final DaoConfig workOrderTypeListThreeDaoConfig;
    private final DaoConfig workOrderTypeListTwoDaoConfig;

    /**
     * One DAO per entity table, each bound to the config copy of the matching name above. All are
     * final and assigned once in the constructor, so once construction finishes no getter returns
     * null.
     */
    private final Build_MeterDao build_MeterDao;
    private final Build_TableDao build_TableDao;
    private final CompanyInformationDao companyInformationDao;
    private final CompanyRegisterDao companyRegisterDao;
    private final history_taskDao history_taskDao;
    private final history_visitorDao history_visitorDao;
    private final history_visitor_logDao history_visitor_logDao;
    private final Local_abnormal_tableDao local_abnormal_tableDao;
    private final Local_history_taskDao local_history_taskDao;
    private final Local_Mkj_CollectionDao local_Mkj_CollectionDao;
    private final Local_work_orderDao local_work_orderDao;
    private final MajorCustomerDao majorCustomerDao;
    private final Meter_reading_dataDao meter_reading_dataDao;
    private final My_Mkj_CollectionDao my_Mkj_CollectionDao;
    private final OneLevelWorkTypeDao oneLevelWorkTypeDao;
    private final OpeningLogDao openingLogDao;
    private final SearchDao searchDao;
    private final ThreeLevelWorkTypeDao threeLevelWorkTypeDao;
    private final TwoLevelWorkTypeDao twoLevelWorkTypeDao;
    private final UserProfileDao userProfileDao;
    private final WorkOrderDao workOrderDao;
    private final WorkOrderProjectFundSourcesDao workOrderProjectFundSourcesDao;
    private final WorkOrderProjectTypeDao workOrderProjectTypeDao;
    private final WorkOrderStatesDao workOrderStatesDao;
    private final WorkOrderTypeListOneDao workOrderTypeListOneDao;
    private final WorkOrderTypeListThreeDao workOrderTypeListThreeDao;
    private final WorkOrderTypeListTwoDao workOrderTypeListTwoDao;

    /**
     * The daoConfigMap must hold an entry for every one of the 27 DAO classes read below. A
     * missing key makes get() return null, and the clone() call then throws NullPointerException,
     * so no session is produced. The type argument is applied to every table alike, so one session
     * cannot mix cached and uncached tables.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db and the entity-to-DAO registry that the registerDao calls at the
        // end of this constructor fill in.
        super(db);

        // Cloning leaves the map's shared config untouched, so two sessions opened from the same
        // map each get a separate identity scope. Without the copy, every session built from that
        // map would overwrite and share one config's scope.
        build_MeterDaoConfig = daoConfigMap.get(Build_MeterDao.class).clone();
        // This must run before the DAO is constructed further down, because a greenDAO DAO takes
        // its identity scope from its config when it is built. With IdentityScopeType.Session,
        // loads of the same key return the same object; with None, no cache is made and each load
        // builds a new object.
        build_MeterDaoConfig.initIdentityScope(type);

        build_TableDaoConfig = daoConfigMap.get(Build_TableDao.class).clone();
        build_TableDaoConfig.initIdentityScope(type);

        companyInformationDaoConfig = daoConfigMap.get(CompanyInformationDao.class).clone();
        companyInformationDaoConfig.initIdentityScope(type);

        companyRegisterDaoConfig = daoConfigMap.get(CompanyRegisterDao.class).clone();
        companyRegisterDaoConfig.initIdentityScope(type);

        history_taskDaoConfig = daoConfigMap.get(history_taskDao.class).clone();
        history_taskDaoConfig.initIdentityScope(type);

        history_visitorDaoConfig = daoConfigMap.get(history_visitorDao.class).clone();
        history_visitorDaoConfig.initIdentityScope(type);

        history_visitor_logDaoConfig = daoConfigMap.get(history_visitor_logDao.class).clone();
        history_visitor_logDaoConfig.initIdentityScope(type);

        local_abnormal_tableDaoConfig = daoConfigMap.get(Local_abnormal_tableDao.class).clone();
        local_abnormal_tableDaoConfig.initIdentityScope(type);

        local_history_taskDaoConfig = daoConfigMap.get(Local_history_taskDao.class).clone();
        local_history_taskDaoConfig.initIdentityScope(type);

        local_Mkj_CollectionDaoConfig = daoConfigMap.get(Local_Mkj_CollectionDao.class).clone();
        local_Mkj_CollectionDaoConfig.initIdentityScope(type);

        local_work_orderDaoConfig = daoConfigMap.get(Local_work_orderDao.class).clone();
        local_work_orderDaoConfig.initIdentityScope(type);

        majorCustomerDaoConfig = daoConfigMap.get(MajorCustomerDao.class).clone();
        majorCustomerDaoConfig.initIdentityScope(type);

        meter_reading_dataDaoConfig = daoConfigMap.get(Meter_reading_dataDao.class).clone();
        meter_reading_dataDaoConfig.initIdentityScope(type);

        my_Mkj_CollectionDaoConfig = daoConfigMap.get(My_Mkj_CollectionDao.class).clone();
        my_Mkj_CollectionDaoConfig.initIdentityScope(type);

        oneLevelWorkTypeDaoConfig = daoConfigMap.get(OneLevelWorkTypeDao.class).clone();
        oneLevelWorkTypeDaoConfig.initIdentityScope(type);

        openingLogDaoConfig = daoConfigMap.get(OpeningLogDao.class).clone();
        openingLogDaoConfig.initIdentityScope(type);

        searchDaoConfig = daoConfigMap.get(SearchDao.class).clone();
        searchDaoConfig.initIdentityScope(type);

        threeLevelWorkTypeDaoConfig = daoConfigMap.get(ThreeLevelWorkTypeDao.class).clone();
        threeLevelWorkTypeDaoConfig.initIdentityScope(type);

        twoLevelWorkTypeDaoConfig = daoConfigMap.get(TwoLevelWorkTypeDao.class).clone();
        twoLevelWorkTypeDaoConfig.initIdentityScope(type);

        userProfileDaoConfig = daoConfigMap.get(UserProfileDao.class).clone();
        userProfileDaoConfig.initIdentityScope(type);

        // WorkOrderDao and Local_work_orderDao get separate configs and therefore separate scopes,
        // so an object cached through one is never returned through the other.
        workOrderDaoConfig = daoConfigMap.get(WorkOrderDao.class).clone();
        workOrderDaoConfig.initIdentityScope(type);

        workOrderProjectFundSourcesDaoConfig = daoConfigMap.get(WorkOrderProjectFundSourcesDao.class).clone();
        workOrderProjectFundSourcesDaoConfig.initIdentityScope(type);

        workOrderProjectTypeDaoConfig = daoConfigMap.get(WorkOrderProjectTypeDao.class).clone();
        workOrderProjectTypeDaoConfig.initIdentityScope(type);

        workOrderStatesDaoConfig = daoConfigMap.get(WorkOrderStatesDao.class).clone();
        workOrderStatesDaoConfig.initIdentityScope(type);

        workOrderTypeListOneDaoConfig = daoConfigMap.get(WorkOrderTypeListOneDao.class).clone();
        workOrderTypeListOneDaoConfig.initIdentityScope(type);

        workOrderTypeListThreeDaoConfig = daoConfigMap.get(WorkOrderTypeListThreeDao.class).clone();
        workOrderTypeListThreeDaoConfig.initIdentityScope(type);

        // This is the last config. Every config is ready before any DAO is created below, so no
        // DAO is handed a config whose scope has not yet been set.
        workOrderTypeListTwoDaoConfig = daoConfigMap.get(WorkOrderTypeListTwoDao.class).clone();
        workOrderTypeListTwoDaoConfig.initIdentityScope(type);

        // Each DAO is built on its own config copy and given this session, which is still
        // mid-construction at this point. DAO fields assigned later in this constructor are still
        // null when the earlier DAOs are created.
        build_MeterDao = new Build_MeterDao(build_MeterDaoConfig, this);
        build_TableDao = new Build_TableDao(build_TableDaoConfig, this);
        companyInformationDao = new CompanyInformationDao(companyInformationDaoConfig, this);
        companyRegisterDao = new CompanyRegisterDao(companyRegisterDaoConfig, this);
        history_taskDao = new history_taskDao(history_taskDaoConfig, this);
        history_visitorDao = new history_visitorDao(history_visitorDaoConfig, this);
        history_visitor_logDao = new history_visitor_logDao(history_visitor_logDaoConfig, this);
        local_abnormal_tableDao = new Local_abnormal_tableDao(local_abnormal_tableDaoConfig, this);
        local_history_taskDao = new Local_history_taskDao(local_history_taskDaoConfig, this);
        local_Mkj_CollectionDao = new Local_Mkj_CollectionDao(local_Mkj_CollectionDaoConfig, this);
        local_work_orderDao = new Local_work_orderDao(local_work_orderDaoConfig, this);
        majorCustomerDao = new MajorCustomerDao(majorCustomerDaoConfig, this);
        meter_reading_dataDao = new Meter_reading_dataDao(meter_reading_dataDaoConfig, this);
        my_Mkj_CollectionDao = new My_Mkj_CollectionDao(my_Mkj_CollectionDaoConfig, this);
        oneLevelWorkTypeDao = new OneLevelWorkTypeDao(oneLevelWorkTypeDaoConfig, this);
        openingLogDao = new OpeningLogDao(openingLogDaoConfig, this);
        searchDao = new SearchDao(searchDaoConfig, this);
        threeLevelWorkTypeDao = new ThreeLevelWorkTypeDao(threeLevelWorkTypeDaoConfig, this);
        twoLevelWorkTypeDao = new TwoLevelWorkTypeDao(twoLevelWorkTypeDaoConfig, this);
        userProfileDao = new UserProfileDao(userProfileDaoConfig, this);
        workOrderDao = new WorkOrderDao(workOrderDaoConfig, this);
        workOrderProjectFundSourcesDao = new WorkOrderProjectFundSourcesDao(workOrderProjectFundSourcesDaoConfig, this);
        workOrderProjectTypeDao = new WorkOrderProjectTypeDao(workOrderProjectTypeDaoConfig, this);
        workOrderStatesDao = new WorkOrderStatesDao(workOrderStatesDaoConfig, this);
        workOrderTypeListOneDao = new WorkOrderTypeListOneDao(workOrderTypeListOneDaoConfig, this);
        workOrderTypeListThreeDao = new WorkOrderTypeListThreeDao(workOrderTypeListThreeDaoConfig, this);
        workOrderTypeListTwoDao = new WorkOrderTypeListTwoDao(workOrderTypeListTwoDaoConfig, this);

        // Maps each entity class to its DAO so the inherited session methods that take an entity
        // or an entity class, such as insert, load or delete, dispatch to the right table. An
        // entity class left out here would make those generic calls fail for it, even though its
        // getter below would still work.
        registerDao(Build_Meter.class, build_MeterDao);
        registerDao(Build_Table.class, build_TableDao);
        registerDao(CompanyInformation.class, companyInformationDao);
        registerDao(CompanyRegister.class, companyRegisterDao);
        registerDao(history_task.class, history_taskDao);
        registerDao(history_visitor.class, history_visitorDao);
        registerDao(history_visitor_log.class, history_visitor_logDao);
        registerDao(Local_abnormal_table.class, local_abnormal_tableDao);
        registerDao(Local_history_task.class, local_history_taskDao);
        registerDao(Local_Mkj_Collection.class, local_Mkj_CollectionDao);
        registerDao(Local_work_order.class, local_work_orderDao);
        registerDao(MajorCustomer.class, majorCustomerDao);
        registerDao(Meter_reading_data.class, meter_reading_dataDao);
        registerDao(My_Mkj_Collection.class, my_Mkj_CollectionDao);
        registerDao(OneLevelWorkType.class, oneLevelWorkTypeDao);
        registerDao(OpeningLog.class, openingLogDao);
        // The base registry holds one DAO per entity class, so each class literal here must be
        // distinct and must be the entity that its DAO actually handles.
        registerDao(Search.class, searchDao);
        registerDao(ThreeLevelWorkType.class, threeLevelWorkTypeDao);
        registerDao(TwoLevelWorkType.class, twoLevelWorkTypeDao);
        registerDao(UserProfile.class, userProfileDao);
        registerDao(WorkOrder.class, workOrderDao);
        registerDao(WorkOrderProjectFundSources.class, workOrderProjectFundSourcesDao);
        registerDao(WorkOrderProjectType.class, workOrderProjectTypeDao);
        registerDao(WorkOrderStates.class, workOrderStatesDao);
        registerDao(WorkOrderTypeListOne.class, workOrderTypeListOneDao);
        registerDao(WorkOrderTypeListThree.class, workOrderTypeListThreeDao);
        registerDao(WorkOrderTypeListTwo.class, workOrderTypeListTwoDao);
    }

    /**
     * Empties the identity scope of all 27 configs, so later loads read rows from the database
     * instead of returning cached objects. Entities already handed out are not changed, but they
     * stop being the instances that new loads return: for example, loading key 5 before and after
     * clear() yields two different objects. It neither closes the database nor replaces any DAO.
     */
    public void clear() {
        build_MeterDaoConfig.clearIdentityScope();
        build_TableDaoConfig.clearIdentityScope();
        companyInformationDaoConfig.clearIdentityScope();
        companyRegisterDaoConfig.clearIdentityScope();
        history_taskDaoConfig.clearIdentityScope();
        history_visitorDaoConfig.clearIdentityScope();
        history_visitor_logDaoConfig.clearIdentityScope();
        local_abnormal_tableDaoConfig.clearIdentityScope();
        local_history_taskDaoConfig.clearIdentityScope();
        local_Mkj_CollectionDaoConfig.clearIdentityScope();
        local_work_orderDaoConfig.clearIdentityScope();
        majorCustomerDaoConfig.clearIdentityScope();
        meter_reading_dataDaoConfig.clearIdentityScope();
        my_Mkj_CollectionDaoConfig.clearIdentityScope();
        oneLevelWorkTypeDaoConfig.clearIdentityScope();
        openingLogDaoConfig.clearIdentityScope();
        searchDaoConfig.clearIdentityScope();
        threeLevelWorkTypeDaoConfig.clearIdentityScope();
        twoLevelWorkTypeDaoConfig.clearIdentityScope();
        userProfileDaoConfig.clearIdentityScope();
        workOrderDaoConfig.clearIdentityScope();
        workOrderProjectFundSourcesDaoConfig.clearIdentityScope();
        workOrderProjectTypeDaoConfig.clearIdentityScope();
        workOrderStatesDaoConfig.clearIdentityScope();
        workOrderTypeListOneDaoConfig.clearIdentityScope();
        workOrderTypeListThreeDaoConfig.clearIdentityScope();
        workOrderTypeListTwoDaoConfig.clearIdentityScope();
    }

    /**
     * Every getter returns the instance made in the constructor, so repeated calls share one DAO
     * and its cache for the whole life of the session.
     */
    public Build_MeterDao getBuild_MeterDao() {
        return build_MeterDao;
    }

    public Build_TableDao getBuild_TableDao() {
        return build_TableDao;
    }

    public CompanyInformationDao getCompanyInformationDao() {
        return companyInformationDao;
    }

    public CompanyRegisterDao getCompanyRegisterDao() {
        return companyRegisterDao;
    }

    /**
     * The DAO class name starts in lower case; only the getter's own name capitalizes it, so
     * callers write getHistory_taskDao.
     */
    public history_taskDao getHistory_taskDao() {
        return history_taskDao;
    }

    public history_visitorDao getHistory_visitorDao() {
        return history_visitorDao;
    }

    public history_visitor_logDao getHistory_visitor_logDao() {
        return history_visitor_logDao;
    }

    public Local_abnormal_tableDao getLocal_abnormal_tableDao() {
        return local_abnormal_tableDao;
    }

    public Local_history_taskDao getLocal_history_taskDao() {
        return local_history_taskDao;
    }

    public Local_Mkj_CollectionDao getLocal_Mkj_CollectionDao() {
        return local_Mkj_CollectionDao;
    }

    public Local_work_orderDao getLocal_work_orderDao() {
        return local_work_orderDao;
    }

    public MajorCustomerDao getMajorCustomerDao() {
        return majorCustomerDao;
    }

    public Meter_reading_dataDao getMeter_reading_dataDao() {
        return meter_reading_dataDao;
    }

    public My_Mkj_CollectionDao getMy_Mkj_CollectionDao() {
        return my_Mkj_CollectionDao;
    }

    public OneLevelWorkTypeDao getOneLevelWorkTypeDao() {
        return oneLevelWorkTypeDao;
    }

    public OpeningLogDao getOpeningLogDao() {
        return openingLogDao;
    }

    public SearchDao getSearchDao() {
        return searchDao;
    }

    public ThreeLevelWorkTypeDao getThreeLevelWorkTypeDao() {
        return threeLevelWorkTypeDao;
    }

    public TwoLevelWorkTypeDao getTwoLevelWorkTypeDao() {
        return twoLevelWorkTypeDao;
    }

    public UserProfileDao getUserProfileDao() {
        return userProfileDao;
    }

    public WorkOrderDao getWorkOrderDao() {
        return workOrderDao;
    }

    public WorkOrderProjectFundSourcesDao getWorkOrderProjectFundSourcesDao() {
        return workOrderProjectFundSourcesDao;
    }

    public WorkOrderProjectTypeDao getWorkOrderProjectTypeDao() {
        return workOrderProjectTypeDao;
    }

    public WorkOrderStatesDao getWorkOrderStatesDao() {
        return workOrderStatesDao;
    }

    public WorkOrderTypeListOneDao getWorkOrderTypeListOneDao() {
        return workOrderTypeListOneDao;
    }

    public WorkOrderTypeListThreeDao getWorkOrderTypeListThreeDao() {
        return workOrderTypeListThreeDao;
    }

    /**
     * This is the same instance that was registered for WorkOrderTypeListTwo entities, so calls
     * made through this DAO and generic session calls share one identity scope.
     */
    public WorkOrderTypeListTwoDao getWorkOrderTypeListTwoDao() {
        return workOrderTypeListTwoDao;
    }

}
