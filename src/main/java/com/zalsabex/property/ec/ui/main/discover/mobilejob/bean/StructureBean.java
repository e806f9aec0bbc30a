/*
 * The project / department / station tree for job plans.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

public class StructureBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String projectName;
        private List<ProjectChildBean> projectChild;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public List<ProjectChildBean> getProjectChild() {
            return projectChild;
        }

        public void setProjectChild(List<ProjectChildBean> projectChild) {
            this.projectChild = projectChild;
        }

        public static class ProjectChildBean {
            private String departmentName;
            private List<DepartmentChildBean> departmentChild;

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public List<DepartmentChildBean> getDepartmentChild() {
                return departmentChild;
            }

            public void setDepartmentChild(List<DepartmentChildBean> departmentChild) {
                this.departmentChild = departmentChild;
            }

            public static class DepartmentChildBean {
                private String stationId;
                private String stationName;
                private String stationCode;

                public String getStationId() {
                    return stationId;
                }

                public void setStationId(String stationId) {
                    this.stationId = stationId;
                }

                public String getStationName() {
                    return stationName;
                }

                public void setStationName(String stationName) {
                    this.stationName = stationName;
                }

                public String getStationCode() {
                    return stationCode;
                }

                public void setStationCode(String stationCode) {
                    this.stationCode = stationCode;
                }

            }
        }
    }
}
