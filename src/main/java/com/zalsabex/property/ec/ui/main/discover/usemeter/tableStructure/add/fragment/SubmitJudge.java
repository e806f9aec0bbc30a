/*
 * Validates a meter builder before submission and returns the built ParentMeter, or returns null
 * after showing an error for the first missing field. Submit checks the level first, then the
 * common fields in checkForm, then level-specific parent and asset codes. getInstance hands out a
 * single shared instance.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment;

import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeter;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.util.show.TyjSnackBar;

/**
 * 功能描述:          提交前的数据校验
 */
public class SubmitJudge {


    /**
     * volatile, and creation is guarded by the class lock, so concurrent first calls all get one
     * instance.
     */
    private static volatile SubmitJudge instance = null;


    public static SubmitJudge getInstance() {
        // Every call takes the lock, even once the instance exists.
        synchronized (SubmitJudge.class) {
            if (instance == null) {
                instance = new SubmitJudge();
            }
        }
        return instance;
    }


    public ParentMeter Submit() {


        ParentMeter parentMeter = null;
        // All checks run against this newly created builder.
        ParentMeterBeanBuilder mParentMeterBeanBuilder = new ParentMeterBeanBuilder();

        if (mParentMeterBeanBuilder != null) {

            // A null level stops here; otherwise checkForm must pass before any level-specific
            // rule applies.
            if (mParentMeterBeanBuilder.getLevel() == null) {
                TyjSnackBar.showError("级别不能为空");
            } else if (checkForm(mParentMeterBeanBuilder)) {
//                二、三、四级表
                if (mParentMeterBeanBuilder.getLevel() == Dao_Content.levelMeterType.TWO_LEVEL
                        || mParentMeterBeanBuilder.getLevel() == Dao_Content.levelMeterType.THREE_LEVEL
                        || mParentMeterBeanBuilder.getLevel() == Dao_Content.levelMeterType.FOUR_LEVEL
                        ) {
                    // Levels two, three and four need only a parent table code on top of the
                    // common fields.
                    if (checkFormTwo(mParentMeterBeanBuilder)) {
                        parentMeter = mParentMeterBeanBuilder.build();
                    }
                }
//                    末端表
                else if (mParentMeterBeanBuilder.getLevel() == Dao_Content.levelMeterType.TERMINAL) {
                    // Terminal meters need both a parent table code and an asset code.
                    if (checkFormTerminal(mParentMeterBeanBuilder)) {
                        parentMeter = mParentMeterBeanBuilder.build();
                    }
                } else {
                    // Any other level is built after the common checks alone.
                    parentMeter = mParentMeterBeanBuilder.build();
                }


            }
        }
        // null whenever a check failed; each failing path has already shown its message.
        return parentMeter;
    }

//    检测错误     末端表
//    父表编码
//    资产编码

    private Boolean checkFormTerminal(ParentMeterBeanBuilder bean) {
        // The else-if stops at the first empty field, so only one message appears per submit.
        boolean pass = true;
        if (ObjectUtils.isEmpty(bean.getParentTableCode())) {
            TyjSnackBar.showError("父表编码不能为空");
            pass = false;
        } else if (ObjectUtils.isEmpty(bean.getHouseCode())) {
            TyjSnackBar.showError("资产编码不能为空");
            pass = false;
        }
        return pass;
    }

    // 检测错误     二、三、四级表
//    父表编码
    private Boolean checkFormTwo(ParentMeterBeanBuilder bean) {
        boolean pass = true;
        if (ObjectUtils.isEmpty(bean.getParentTableCode())) {
            TyjSnackBar.showError("父表编码不能为空");
            pass = false;
        }

        return pass;
    }


    //    检测错误
    public Boolean checkForm(ParentMeterBeanBuilder bean) {

        // The else-if chain reports only the first empty field in this order: installation
        // location, initial reading, nature of use, state, charging flag, type, check-meter flag,
        // rate, minimum reading, maximum reading.
        boolean pass = true;

        //       安装位置
        if (ObjectUtils.isEmpty(bean.getMeterName())) {
            TyjSnackBar.showError("安装位置不能为空");
            pass = false;
        }
// 初始读数
        else if (ObjectUtils.isEmpty(bean.getInitMeterReading())) {
            TyjSnackBar.showError("初始读数不能为空");
            pass = false;
        }
        //         使用性质
        else if (ObjectUtils.isEmpty(bean.getNatureOfUse())) {
            TyjSnackBar.showError("使用性质不能为空");
            pass = false;
        }
        //       状态
        else if (ObjectUtils.isEmpty(bean.getState())) {
            TyjSnackBar.showError("状态不能为空");
            pass = false;
        }
        //       是否计费
        else if (ObjectUtils.isEmpty(bean.getIsCharging())) {
            TyjSnackBar.showError("是否计费不能为空");
            pass = false;
        }
        //       类型

        else if (ObjectUtils.isEmpty(bean.getType())) {
            TyjSnackBar.showError("类型不能为空");
            pass = false;
        }
        //       是否校验表

        else if (ObjectUtils.isEmpty(bean.getIsCheck())) {
            TyjSnackBar.showError("是否校验表不能为空");
            pass = false;
        }


// 倍率
        else if (ObjectUtils.isEmpty(bean.getRate())) {
            TyjSnackBar.showError("倍率不能为空");
            pass = false;
        }
// 最小读数

        else if (ObjectUtils.isEmpty(bean.getMinMeterReading())) {
            TyjSnackBar.showError("最小读数不能为空");
            pass = false;
        }


//         最大读数
        else if (ObjectUtils.isEmpty(bean.getMaxMeterReading())) {
            TyjSnackBar.showError("最大读数不能为空");
            pass = false;
        } else if (bean.getType() == Dao_Content.meterType.TIMESHARINGTABLES) {
//        初始峰值
            if (ObjectUtils.isEmpty(bean.getInitialPeak())) {
                // Reached only when every common field is present and the type is
                // TIMESHARINGTABLES. Initial peak, valley and flat values are checked first, then
                // the flat, valley and peak maximums; other types skip all six.
                TyjSnackBar.showError("初始峰值不能为空");
                pass = false;
            }
            //                 初始谷值
            else if (ObjectUtils.isEmpty(bean.getInitialValleyValue())) {
                TyjSnackBar.showError("初始谷值不能为空");
                pass = false;
            }
            //            初始平值
            else if (ObjectUtils.isEmpty(bean.getInitialLevel())) {
                TyjSnackBar.showError("初始平值不能为空");
                pass = false;
            }
            //                平值最大值
            else if (ObjectUtils.isEmpty(bean.getMaximumFlatValue())) {
                TyjSnackBar.showError("平值最大值不能为空");
                pass = false;
            }
            //              谷值最大值
            else if (ObjectUtils.isEmpty(bean.getMaximumValleyValue())) {
                TyjSnackBar.showError("谷值最大值不能为空");
                pass = false;
            }
            //            峰值最大值
            else if (ObjectUtils.isEmpty(bean.getMaxPeakValue())) {

                TyjSnackBar.showError("峰值最大值不能为空");
                pass = false;
            }
        }


        // true only if no branch above cleared it.
        return pass;
    }


}
