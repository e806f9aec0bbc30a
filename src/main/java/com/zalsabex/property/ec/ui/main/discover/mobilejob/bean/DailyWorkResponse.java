/*
 * The server's job detail: one of the daily, patrol or plan job parts.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * getData returns null when no data object was set, so reaching any part needs a null check first.
 */
public class DailyWorkResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Nothing here enforces that only one of the three parts is set; any of them can be null, so
     * each getter's result needs a null check.
     */
    public static class Data {
        private DailyWorkVo dailyWorkVo;
        private PatrolWorkVo patrolWorkVo;
        private PlanWorkVo planWorkVo;

        public DailyWorkVo getDailyWorkVo() {
            return dailyWorkVo;
        }

        public void setDailyWorkVo(DailyWorkVo dailyWorkVo) {
            this.dailyWorkVo = dailyWorkVo;
        }

        public PatrolWorkVo getPatrolWorkVo() {
            return patrolWorkVo;
        }

        public void setPatrolWorkVo(PatrolWorkVo patrolWorkVo) {
            this.patrolWorkVo = patrolWorkVo;
        }

        public PlanWorkVo getPlanWorkVo() {
            return planWorkVo;
        }

        public void setPlanWorkVo(PlanWorkVo planWorkVo) {
            this.planWorkVo = planWorkVo;
        }

    }
}
