/*
 * Builds one session's DAOs for the food, category and report tables from the master's shared
 * configs. Each config is cloned before its identity scope is set, so the entity cache belongs to
 * this session alone. The DAOs are then made from those clones and registered by entity class, so
 * session-wide calls that take an entity or a class reach the right DAO.
 */
package com.calnonex.dailycalcium.models;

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

    private final DaoConfig modelFoodDaoConfig;
    private final DaoConfig modelCategoryDaoConfig;
    private final DaoConfig modelDailyReportDaoConfig;

    private final ModelFoodDao modelFoodDao;
    private final ModelCategoryDao modelCategoryDao;
    private final ModelDailyReportDao modelDailyReportDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's map untouched, so another session built from it can use a
        // different identity scope type.
        modelFoodDaoConfig = daoConfigMap.get(ModelFoodDao.class).clone();
        modelFoodDaoConfig.initIdentityScope(type);

        modelCategoryDaoConfig = daoConfigMap.get(ModelCategoryDao.class).clone();
        modelCategoryDaoConfig.initIdentityScope(type);

        modelDailyReportDaoConfig = daoConfigMap.get(ModelDailyReportDao.class).clone();
        modelDailyReportDaoConfig.initIdentityScope(type);

        modelFoodDao = new ModelFoodDao(modelFoodDaoConfig, this);
        modelCategoryDao = new ModelCategoryDao(modelCategoryDaoConfig, this);
        modelDailyReportDao = new ModelDailyReportDao(modelDailyReportDaoConfig, this);

        // Registration must come after the DAOs are created, since it stores the instances just
        // made.
        registerDao(ModelFood.class, modelFoodDao);
        registerDao(ModelCategory.class, modelCategoryDao);
        registerDao(ModelDailyReport.class, modelDailyReportDao);
    }

    public ModelFoodDao getModelFoodDao() {
        return modelFoodDao;
    }

    public ModelCategoryDao getModelCategoryDao() {
        return modelCategoryDao;
    }

    public ModelDailyReportDao getModelDailyReportDao() {
        return modelDailyReportDao;
    }

}
