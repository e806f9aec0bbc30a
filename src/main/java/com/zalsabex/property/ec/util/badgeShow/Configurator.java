/*
 * Keeps "!" badges on up to three views: one for each of two meter kinds, plus a combined
 * workbench item. Callers register target views with withListViewBadgeView or withIthemBadgeView,
 * then call show() or hide(). Both first run isUpdata(), which counts this month's records in
 * LocalHistory_task_Db and stores two visibility flags in LATTE_CONFIGS. All state is static, so
 * every caller of the singleton shares the same targets and badges. The combined badge appears
 * when either flag is true and is removed only when both are false.
 */
package com.zalsabex.property.ec.util.badgeShow;

import android.view.Gravity;
import android.view.View;

import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.ec.util.database.db.LocalHistory_task_Db;
import com.zalsabex.property.util.timer.DateFormatUtil;

import java.util.HashMap;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public final class Configurator {

    /**
     * Keyed by BadgeKey and holding Boolean flags. show() and hide() unbox these flags directly,
     * which works only because isUpdata() fills both keys first.
     */
    private static final HashMap<Object, Object> LATTE_CONFIGS = new HashMap<>();

    /**
     * Stored as Object and cast to View when a badge is bound in show().
     */
    private static Object ITEM_VIEWS = null;//工作台菜单

    private static Object WATER_METER_VIEWS = null;//水表
    private static Object WATT_HOUR_METER_VIEWS = null;//电表

    /**
     * A non-null badge means one is currently bound to the registered view; null lets the next
     * show() create one.
     */
    private static Badge WATERMETE_RBADGE_VIEW = null;//水表
    private static Badge WATT_HOURMETER_RBADGE_VIEW = null;//电表
    private static Badge ITEM_RBADGE_VIEW = null;//工作台消息

    private Configurator() {
    }

    /**
     * Class-loading holder: the instance is created on the first getInstance() call.
     */
    private static class Holder {

        private static final Configurator INSTANCE = new Configurator();
    }


    public static Configurator getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns the live shared map, so changes made through it affect show() and hide().
     */
    final HashMap<Object, Object> getLatteConfigs() {
        return LATTE_CONFIGS;
    }


    //设置listview item

    public final Configurator withListViewBadgeView(View targetView, int tag) {
        // A null view is ignored and keeps the previous registration.
        if (targetView != null) {
            initBadge(targetView, tag);
        }
        return this;
    }


    //设置item

    public final Configurator withIthemBadgeView(View targetView, BadgeKey tag) {
        if (targetView != null) {
            initBadge(targetView, tag);
        }
        return this;
    }

    /**
     * Only TAB_WORKBENCH has an effect. Registering a different view while a badge exists hides
     * and drops the old badge, so the next show() binds to the new view. Re-registering the same
     * view keeps its badge.
     */
    private void initBadge(View targetView, BadgeKey tag) {
        if (tag == BadgeKey.TAB_WORKBENCH) {
            if (ITEM_RBADGE_VIEW != null && ITEM_VIEWS != targetView) {
                ITEM_RBADGE_VIEW.hide(false);
                ITEM_RBADGE_VIEW = null;
            }
            ITEM_VIEWS = targetView;
        }
    }

    /**
     * Tag 3 registers the WATT_HOUR_METER target and tag 4 the WATER_METER target; any other value
     * is ignored. As with the enum overload, a changed view drops its existing badge.
     */
    private void initBadge(View targetView, int tag) {
        if (tag == 3) {
            if (WATT_HOURMETER_RBADGE_VIEW != null && WATT_HOUR_METER_VIEWS != targetView) {
                WATT_HOURMETER_RBADGE_VIEW.hide(false);
                WATT_HOURMETER_RBADGE_VIEW = null;
            }
            WATT_HOUR_METER_VIEWS = targetView;
        } else if (tag == 4) {
            if (WATERMETE_RBADGE_VIEW != null && WATER_METER_VIEWS != targetView) {
                WATERMETE_RBADGE_VIEW.hide(false);
                WATERMETE_RBADGE_VIEW = null;
            }
            WATER_METER_VIEWS = targetView;
        }
    }

    /////显示
    public final Configurator show() {
        isUpdata();
        // isUpdata() has just stored both flags, so neither cast unboxes a missing value.
        boolean wattHourMeterIsShow = (boolean) LATTE_CONFIGS.get(BadgeKey.WATT_HOUR_METER_IS_SHOW);
        boolean waterMeterIsShow = (boolean) LATTE_CONFIGS.get(BadgeKey.WATER_METER_IS_SHOW);

        //1.电表
        if (wattHourMeterIsShow && WATT_HOUR_METER_VIEWS != null && WATT_HOURMETER_RBADGE_VIEW == null) {
            // This local shadows the static field, and the assignment through this stores it into
            // that field. The null check above prevents a second badge from being bound to the
            // same view on repeated show() calls.
            Badge WATT_HOURMETER_RBADGE_VIEW = new QBadgeView(Tyj.getApplication()).bindTarget((View) WATT_HOUR_METER_VIEWS)
                    .setBadgeText("!")
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(5, 8, true);
            this.WATT_HOURMETER_RBADGE_VIEW = WATT_HOURMETER_RBADGE_VIEW;
        }
        //2.水表
        if (waterMeterIsShow && WATER_METER_VIEWS != null && WATERMETE_RBADGE_VIEW == null) {
            Badge WATERMETE_RBADGE_VIEW = new QBadgeView(Tyj.getApplication()).bindTarget((View) WATER_METER_VIEWS)
                    .setBadgeText("!")
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(5, 8, true);
            this.WATERMETE_RBADGE_VIEW = WATERMETE_RBADGE_VIEW;
        }
        //3.合并
        if ((wattHourMeterIsShow || waterMeterIsShow) && ITEM_VIEWS != null && ITEM_RBADGE_VIEW == null) {
            Badge ITEM_RBADGE_VIEW = new QBadgeView(Tyj.getApplication()).bindTarget((View) ITEM_VIEWS)
                    .setBadgeText("!")
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(5, 3, true);
            this.ITEM_RBADGE_VIEW = ITEM_RBADGE_VIEW;
        }
        return this;
    }

    /////隐藏
    public final Configurator hide() {
        isUpdata();
        boolean wattHourMeterIsShow = (boolean) LATTE_CONFIGS.get(BadgeKey.WATT_HOUR_METER_IS_SHOW);
        boolean waterMeterIsShow = (boolean) LATTE_CONFIGS.get(BadgeKey.WATER_METER_IS_SHOW);

        //1.电表
        if (!wattHourMeterIsShow && WATT_HOURMETER_RBADGE_VIEW != null) {
            WATT_HOURMETER_RBADGE_VIEW.hide(false);
            WATT_HOURMETER_RBADGE_VIEW = null;
        }
        //2.水表
        if (!waterMeterIsShow && WATERMETE_RBADGE_VIEW != null) {
            WATERMETE_RBADGE_VIEW.hide(false);
            WATERMETE_RBADGE_VIEW = null;
        }
        //3.合并
        if (!wattHourMeterIsShow && !waterMeterIsShow &&  ITEM_RBADGE_VIEW != null) {
            ITEM_RBADGE_VIEW.hide(false);
            ITEM_RBADGE_VIEW = null;
        }
        return this;
    }

    //控制是否显示
    public final Configurator isUpdata() {
        // A count above zero for the current month with type 0 sets the water flag. For example, a
        // count of 2 gives true and 0 gives false. Type 1 below sets the watt-hour flag the same
        // way.
        if (LocalHistory_task_Db.getInstance().selectWaterMeterIsUpdata(DateFormatUtil.getCurrentMonth(), 0) > 0) {
            withWaterMeterIsShow(true);
        } else {
            withWaterMeterIsShow(false);
        }
        if (LocalHistory_task_Db.getInstance().selectWaterMeterIsUpdata(DateFormatUtil.getCurrentMonth(), 1) > 0) {
            withWattHourMeterIsShow(true);
        } else {
            withWattHourMeterIsShow(false);
        }
        return this;
    }

    //水表是否显示
    public final Configurator withWaterMeterIsShow(boolean tag) {
        LATTE_CONFIGS.put(BadgeKey.WATER_METER_IS_SHOW, tag);
        return this;
    }

    //电表是否显示
    public final Configurator withWattHourMeterIsShow(boolean tag) {
        LATTE_CONFIGS.put(BadgeKey.WATT_HOUR_METER_IS_SHOW, tag);
        return this;
    }


    @SuppressWarnings("unchecked")
    final <T> T getConfiguration(Object key) {
        final Object value = LATTE_CONFIGS.get(key);
        if (value == null) {
            throw new NullPointerException(key.toString() + " IS NULL");
        }
        return (T) LATTE_CONFIGS.get(key);
    }
}
