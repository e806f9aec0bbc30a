/*
 * Stores, lists and deletes job-report photo records in TASK_IMG through one TaskImgDao built on
 * GreenDaoManager's shared database. getInstance must run before any other call, since it creates
 * the table and assigns the DAO. All reads and most deletes start from query, which matches job
 * id, user code and object id together and sorts by Id. The before and after variants add a
 * BeforeType test, and each delete first lists the matching rows, then removes them in one
 * transaction.
 */
package com.zalsabex.property.ec.util.db.dao;

import com.zalsabex.property.ec.util.database.bean.ImageRecord;
import com.zalsabex.property.ec.util.database.bean.TaskImgDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * The photos of job reports (table TASK_IMG through TaskImgDao), per job, user and job object;
 * beforeType 0 marks a photo taken before the work, 1 after it.
 */
public class ImageDao {

    private static final int BEFORE = 0;
    private static final int AFTER = 1;

    private static volatile ImageDao instance = null;
    /**
     * Assigned only inside getInstance, together with instance, and used by every other method.
     */
    private static volatile TaskImgDao taskImgDao;

    public static ImageDao getInstance() {
        // The null check runs under the class lock on each call, so table creation and DAO setup
        // happen once even when threads race.
        synchronized (ImageDao.class) {
            if (instance == null) {
                instance = new ImageDao();
                // TASK_IMG is not one of DaoMaster's tables, so it is created here when missing.
                final Database db = GreenDaoManager.getInstance().getSession().getDatabase();
                TaskImgDao.createTable(db, true);
                final DaoConfig config = new DaoConfig(db, TaskImgDao.class);
                // With no identity scope, each query builds new ImageRecord objects instead of
                // reusing ones already loaded.
                config.initIdentityScope(IdentityScopeType.None);
                taskImgDao = new TaskImgDao(config);
            }
        }
        return instance;
    }

    public void insertData(ImageRecord imageRecord) {
        taskImgDao.insert(imageRecord);
    }

    public void insertDataByList(List<ImageRecord> list) {
        taskImgDao.insertInTx(list);
    }

    public List<ImageRecord> getBeforeImgsList(String jobId, String userCode, String objectID) {
        return query(jobId, userCode, objectID).where(TaskImgDao.Properties.BeforeType.eq(BEFORE)).list();
    }

    public List<ImageRecord> getAfterImgsList(String jobId, String userCode, String objectID) {
        return query(jobId, userCode, objectID).where(TaskImgDao.Properties.BeforeType.eq(AFTER)).list();
    }

    public void delBeforeImg(String jobId, String userCode, String objectID) {
        // The matches are loaded before deletion; when there are none the list is empty and
        // nothing is removed.
        taskImgDao.deleteInTx(getBeforeImgsList(jobId, userCode, objectID));
    }

    public void delAfterImg(String jobId, String userCode, String objectID) {
        taskImgDao.deleteInTx(getAfterImgsList(jobId, userCode, objectID));
    }

    public void delAll(String jobId, String userCode, String objectID) {
        taskImgDao.deleteInTx(query(jobId, userCode, objectID).list());
    }

    public void delBeforeImgByImgId(String jobId, String userCode, String objectID, String imgId) {
        // Both conditions are ANDed with the job, user and object filters, so only before-photos
        // with this image id under that job, user and object are removed.
        taskImgDao.deleteInTx(query(jobId, userCode, objectID).where(TaskImgDao.Properties.BeforeType.eq(BEFORE),
                TaskImgDao.Properties.ImgId.eq(imgId)).list());
    }

    public void delAfterImgByImgId(String jobId, String userCode, String objectID, String imgId) {
        taskImgDao.deleteInTx(query(jobId, userCode, objectID).where(TaskImgDao.Properties.BeforeType.eq(AFTER),
                TaskImgDao.Properties.ImgId.eq(imgId)).list());
    }

    /**
     * Removes every stored photo with the record's image id.
     */
    public void delDataByImgId(ImageRecord imageRecord) {
        // Unlike the other deletes, this ignores job, user and object.
        taskImgDao.deleteInTx(taskImgDao.queryBuilder()
                .where(TaskImgDao.Properties.ImgId.eq(imageRecord.getImgId())).list());
    }

    /**
     * Each later where call is joined by AND, so callers can narrow further; rows come back in
     * ascending Id order.
     */
    private QueryBuilder<ImageRecord> query(String jobId, String userCode, String objectID) {
        return taskImgDao.queryBuilder()
                .where(TaskImgDao.Properties.JobId.eq(jobId),
                        TaskImgDao.Properties.UserCode.eq(userCode),
                        TaskImgDao.Properties.ObjectID.eq(objectID))
                .orderAsc(TaskImgDao.Properties.Id);
    }
}
