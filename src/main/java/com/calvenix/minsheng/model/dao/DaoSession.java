/*
 * Holds one instance of each of the three DAOs for a single session. Each DAO is built from this
 * session's own copy of the master's config, with the identity scope type passed in.
 * DaoMaster.newSession creates it, and callers reach the DAOs through the three getters.
 */
package com.calvenix.minsheng.model.dao;

import com.calvenix.minsheng.model.db.Category;
import com.calvenix.minsheng.model.db.Note;
import com.calvenix.minsheng.model.db.Tag;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig homeworkDaoConfig;
    private final DaoConfig videoDaoConfig;
    private final DaoConfig videoFinishDaoConfig;

    private final HomeworkDao homeworkDao;
    private final VideoDao videoDao;
    private final VideoFinishDao videoFinishDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up on the next line private to this session, so two
        // sessions never share cached entities. get returns null for a class that DaoMaster did
        // not register.
        homeworkDaoConfig = daoConfigMap.get(HomeworkDao.class).clone();
        homeworkDaoConfig.initIdentityScope(type);

        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoDaoConfig.initIdentityScope(type);

        videoFinishDaoConfig = daoConfigMap.get(VideoFinishDao.class).clone();
        videoFinishDaoConfig.initIdentityScope(type);

        homeworkDao = new HomeworkDao(homeworkDaoConfig, this);
        videoDao = new VideoDao(videoDaoConfig,this);
        videoFinishDao = new VideoFinishDao(videoFinishDaoConfig,this);

        // registerDao keys each DAO by an entity class in the base session. The session's generic
        // entity methods use that key to find which DAO handles a given object.
        registerDao(Note.class, homeworkDao);
        registerDao(Tag.class, videoDao);
        registerDao(Category.class, videoFinishDao);
    }

    public HomeworkDao getHomeworkDao() {
        return homeworkDao;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

    public VideoFinishDao getVideoFinishDao() {
        return videoFinishDao;
    }
}
