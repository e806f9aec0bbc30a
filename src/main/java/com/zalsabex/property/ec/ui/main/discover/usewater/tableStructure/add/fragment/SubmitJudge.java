/*
 * Decides whether a new meter may be submitted and, if so, produces the ParentMeter to send.
 * Submit creates its own ParentMeterBeanBuilder, requires a level, runs the common checks in
 * checkForm and then a level-specific check. Each check stops at the first empty field and shows
 * one error snackbar for it, so the user sees at most one message per attempt. The class holds no
 * state besides its single instance.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeter;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.show.TyjSnackBar;

public class SubmitJudge {

    /**
     * volatile makes the instance written inside the lock visible to threads that read it
     * afterwards.
     */
    private static volatile SubmitJudge instance = null;

    /**
     * 单例模式获取
     */
    public static SubmitJudge getInstance() {
        // The lock is taken on every call, not only on the first, so at most one instance is ever
        // created.
        synchronized (SubmitJudge.class) {
            if (instance == null) {
                instance = new SubmitJudge();
            }
        }
        return instance;
    }

    /**
     * 提交之前，开始验证
     *
     * @return ParentMeter 如果没有通过，返回为空，通过则会new出一个新的 ParentMeter
     */
    public ParentMeter Submit() {
        ParentMeter bean = null;
        // 进行判断验证
        ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();
        if (mParentMeterBeanBuilder != null) {
            // After the level check, the common checks in checkForm must pass first; levels TWO,
            // THREE and FOUR then need a parent table code, TERMINAL needs a parent table code and
            // an asset code, and any other level needs nothing more. For example, a TERMINAL level
            // with every common field and the parent code filled but an empty asset code shows the
            // asset-code error and returns null.
            if (mParentMeterBeanBuilder.getLevel() == null) {
                TyjSnackBar.showError("级别不能为空");
            } else if (checkForm(mParentMeterBeanBuilder)
                    && (mParentMeterBeanBuilder.getLevel() == Dao_Content.levelMeterType.TWO_LEVEL  // 判断二级的形式
                    || mParentMeterBeanBuilder.getLevel() == Dao_Content.levelMeterType.THREE_LEVEL
                    || mParentMeterBeanBuilder.getLevel() == Dao_Content.levelMeterType.FOUR_LEVEL
                    ? checkFormTwo(mParentMeterBeanBuilder)
                    : (mParentMeterBeanBuilder.getLevel() != Dao_Content.levelMeterType.TERMINAL || checkFormTerminal(mParentMeterBeanBuilder)))) {
                // Reached only when every applicable check returned true.
                bean = mParentMeterBeanBuilder.build();
            }
        }
        return bean;
    }

    /**
     * 验证终端的格式  // 父表编码,资产编码
     */
    private Boolean checkFormTerminal(ParentMeterBeanBuilder builder) {
        // Parent table code is checked before asset code, so when both are empty only the
        // parent-code error is shown.
        boolean isPass = true;
        if (ObjectUtils.isEmpty(builder.getParentTableCode())) {
            TyjSnackBar.showError("父表编码不能为空");
            isPass = false;
        } else if (ObjectUtils.isEmpty(builder.getHouseCode())) {
            TyjSnackBar.showError("资产编码不能为空");
            isPass = false;
        }
        return isPass;
    }


    /**
     * 验证二级 或者三级等格式 // 父表编码
     */
    private Boolean checkFormTwo(ParentMeterBeanBuilder builder) {
        // Used for levels TWO, THREE and FOUR, which need only a parent table code.
        boolean isPass = true;
        if (ObjectUtils.isEmpty(builder.getParentTableCode())) {
            TyjSnackBar.showError("父表编码不能为空");
            isPass = false;
        }
        return isPass;
    }

    /**
     * 所有通用的验证提交条件
     */
    public Boolean checkForm(ParentMeterBeanBuilder builder) {
        // Checks run in a fixed order: location, initial reading, nature of use, state, charging
        // flag, check-meter flag, rate, minimum and maximum reading. The else-if chain stops at
        // the first empty one.
        boolean isPass = true;
        if (ObjectUtils.isEmpty(builder.getMeterName())) {             // 水表位置
            TyjSnackBar.showError("安装位置不能为空");
            isPass = false;
        } else if (ObjectUtils.isEmpty(builder.getInitMeterReading())) {                      // 初始读数
            TyjSnackBar.showError("初始读数不能为空");
            isPass = false;
        } else if (ObjectUtils.isEmpty(builder.getNatureOfUse())) {                              // 使用性质
            TyjSnackBar.showError("使用性质不能为空");
            isPass = false;
        } else if (ObjectUtils.isEmpty(builder.getState())) {                                   // 状态
            TyjSnackBar.showError("状态不能为空");
            isPass = false;
        } else if (ObjectUtils.isEmpty(builder.getIsCharging())) {                            // 是否计费
            TyjSnackBar.showError("是否计费不能为空");
            isPass = false;
        } else if (ObjectUtils.isEmpty(builder.getIsCheck())) {                               // 是否校验表
            TyjSnackBar.showError("是否校验表不能为空");
            isPass = false;
        } else if (ObjectUtils.isEmpty(builder.getRate())) {                                  //倍率
            TyjSnackBar.showError("倍率不能为空");
            isPass = false;
        } else if (ObjectUtils.isEmpty(builder.getMinMeterReading())) {                       // 最小读数
            TyjSnackBar.showError("最小读数不能为空");
            isPass = false;
        } else if (ObjectUtils.isEmpty(builder.getMaxMeterReading())) {                       // 最大读数
            TyjSnackBar.showError("最大读数不能为空");
            isPass = false;
        }
        return isPass;
    }

}
