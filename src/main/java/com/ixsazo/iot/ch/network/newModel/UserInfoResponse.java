/*
 * Holds a user-information response as a tree of plain mutable objects: an envelope with a numeric
 * code, a message, an error value, a time string and a DataBean payload. DataBean groups one
 * account record, one profile record, a list of permission route strings and two lists of
 * organization/role pairs, each pair holding one organization record and one role record. Every
 * class has only the implicit no-arg constructor plus getter/setter pairs that store and return
 * each field directly, with no checks, copies or derived values, so the tree can be filled and
 * read in any order. Unset references read as null, unset int and long fields as 0, and unset
 * boolean fields as false.
 */
package com.ixsazo.iot.ch.network.newModel;

import java.util.List;

/**
 * 用户信息
 */
public class UserInfoResponse {

    /**
     * Status number of the response; as a primitive int it reads 0 until setCode runs, so a
     * missing value and an explicit 0 look the same to callers.
     */
    private int code;
    /**
     * Free text alongside the code; null until set, and no setter here trims or checks it.
     */
    private String message;
    /**
     * Typed Object, so any value or null can be stored; callers must test its runtime type before
     * casting, since nothing here fixes one.
     */
    private Object error;
    /**
     * Kept as the raw string it was given; nothing in this class parses or formats it.
     */
    private String time;
    /**
     * Payload of the response; null until setData is called, so a chain such as
     * getData().getBaseAccount() throws NullPointerException on a response whose data was never
     * set.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getError() {
        return error;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the stored DataBean itself rather than a copy, so changes made through the returned
     * object are seen by every later reader of this response.
     */
    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Stores the reference exactly as passed, null included; later edits to that DataBean by the
     * caller also show through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built with new UserInfoResponse.DataBean() without an
     * enclosing response; it holds only references and performs no logic of its own.
     */
    public static class DataBean {

        /**
         * Single account record; null when absent, independent of whether userProfile is set.
         */
        private BaseAccountBean baseAccount;
        /**
         * These three fields are typed Object, so they accept any value, including a list, a map
         * or null, and give callers no compile-time shape to rely on.
         */
        private Object baseOrganizations;
        private Object baseRole;
        /**
         * Each element pairs an OrgBeanX with a RoleBeanX; the list is null until set and may also
         * be empty, so callers should handle both before iterating.
         */
        private List<MyCreateOrJoinBean> myCreateOrJoin;
        /**
         * Same pairing idea as myCreateOrJoin but built from OrgBean and RoleBean, which are
         * separate types, so elements of the two lists cannot be mixed or assigned to one another.
         */
        private List<MyCreateOrgBean> myCreateOrg;
        private Object orgWithMyRole;
        /**
         * Plain strings with no ordering or uniqueness enforced here; duplicates are kept as
         * given.
         */
        private List<String> permissionRoutes;
        /**
         * Profile record for the account; null until set.
         */
        private UserProfileBean userProfile;

        public BaseAccountBean getBaseAccount() {
            return baseAccount;
        }

        public Object getBaseOrganizations() {
            return baseOrganizations;
        }

        public Object getBaseRole() {
            return baseRole;
        }

        /**
         * Returns the live list, not a copy: adding or removing elements through it changes this
         * DataBean's state directly.
         */
        public List<MyCreateOrJoinBean> getMyCreateOrJoin() {
            return myCreateOrJoin;
        }

        public List<MyCreateOrgBean> getMyCreateOrg() {
            return myCreateOrg;
        }

        public Object getOrgWithMyRole() {
            return orgWithMyRole;
        }

        /**
         * Returns the stored list reference as is; null if setPermissionRoutes was never called.
         */
        public List<String> getPermissionRoutes() {
            return permissionRoutes;
        }

        public UserProfileBean getUserProfile() {
            return userProfile;
        }

        public void setBaseAccount(BaseAccountBean baseAccount) {
            this.baseAccount = baseAccount;
        }

        public void setBaseOrganizations(Object baseOrganizations) {
            this.baseOrganizations = baseOrganizations;
        }

        public void setBaseRole(Object baseRole) {
            this.baseRole = baseRole;
        }

        /**
         * Keeps the caller's list object, so later changes the caller makes to that list are
         * visible through getMyCreateOrJoin.
         */
        public void setMyCreateOrJoin(List<MyCreateOrJoinBean> myCreateOrJoin) {
            this.myCreateOrJoin = myCreateOrJoin;
        }

        public void setMyCreateOrg(List<MyCreateOrgBean> myCreateOrg) {
            this.myCreateOrg = myCreateOrg;
        }

        public void setOrgWithMyRole(Object orgWithMyRole) {
            this.orgWithMyRole = orgWithMyRole;
        }

        /**
         * Stores the list reference without copying or filtering; passing null clears the routes.
         */
        public void setPermissionRoutes(List<String> permissionRoutes) {
            this.permissionRoutes = permissionRoutes;
        }

        public void setUserProfile(UserProfileBean userProfile) {
            this.userProfile = userProfile;
        }

        /**
         * Pairs one organization with one role; the two fields are set separately, so either may
         * be null while the other is present.
         */
        public static class MyCreateOrJoinBean {

            private OrgBeanX org;
            private RoleBeanX role;

            public OrgBeanX getOrg() {
                return org;
            }

            public RoleBeanX getRole() {
                return role;
            }

            public void setOrg(OrgBeanX org) {
                this.org = org;
            }

            public void setRole(RoleBeanX role) {
                this.role = role;
            }

            /**
             * Mirrors OrgBean field for field except that gmtCreate and gmtModified are typed
             * Object here and String in OrgBean, so code copying between the two types has to
             * convert those two values.
             */
            public static class OrgBeanX {

                /**
                 * Primitive int, so an OrgBeanX never given an id reports 0.
                 */
                private int id;
                private Object countryCode;
                /**
                 * Another int that defaults to 0; nothing here checks that it refers to an
                 * existing organization or differs from id.
                 */
                private int parentId;
                private String organizationName;
                private Object organizationCode;
                private int organizationTypeId;
                private int creatorId;
                /**
                 * String here, while the role classes hold organizationPath as Object; the two
                 * cannot be compared without a cast or toString.
                 */
                private String organizationPath;
                private Object detailAddress;
                private Object organizationLogo;
                /**
                 * Typed Object, unlike the String timestamps in OrgBean, RoleBeanX and
                 * BaseAccountBean; reading it as text needs a null check and then a cast or
                 * toString.
                 */
                private Object gmtCreate;
                private Object gmtModified;
                /**
                 * Boolean that reads false unless set; its getter follows the is-prefix form, so
                 * it is isDeletedFlag rather than getDeletedFlag.
                 */
                private boolean deletedFlag;
                private Object zoneCode;
                private Object zoneAddress;
                /**
                 * Typed Object and stored as given; nothing here relates it to id or parentId.
                 */
                private Object permissionOrganizationId;

                public int getId() {
                    return id;
                }

                public Object getCountryCode() {
                    return countryCode;
                }

                public int getParentId() {
                    return parentId;
                }

                public String getOrganizationName() {
                    return organizationName;
                }

                public Object getOrganizationCode() {
                    return organizationCode;
                }

                public int getOrganizationTypeId() {
                    return organizationTypeId;
                }

                public int getCreatorId() {
                    return creatorId;
                }

                public String getOrganizationPath() {
                    return organizationPath;
                }

                public Object getDetailAddress() {
                    return detailAddress;
                }

                public Object getOrganizationLogo() {
                    return organizationLogo;
                }

                public Object getGmtCreate() {
                    return gmtCreate;
                }

                public Object getGmtModified() {
                    return gmtModified;
                }

                /**
                 * Returns the primitive flag; an object never given a value reports false, the
                 * same as an explicit false.
                 */
                public boolean isDeletedFlag() {
                    return deletedFlag;
                }

                public Object getZoneCode() {
                    return zoneCode;
                }

                public Object getZoneAddress() {
                    return zoneAddress;
                }

                public Object getPermissionOrganizationId() {
                    return permissionOrganizationId;
                }

                /**
                 * Accepts any int, including 0 and negatives; there is no range check in this
                 * setter or the others of this class.
                 */
                public void setId(int id) {
                    this.id = id;
                }

                public void setCountryCode(Object countryCode) {
                    this.countryCode = countryCode;
                }

                public void setParentId(int parentId) {
                    this.parentId = parentId;
                }

                public void setOrganizationName(String organizationName) {
                    this.organizationName = organizationName;
                }

                public void setOrganizationCode(Object organizationCode) {
                    this.organizationCode = organizationCode;
                }

                public void setOrganizationTypeId(int organizationTypeId) {
                    this.organizationTypeId = organizationTypeId;
                }

                public void setCreatorId(int creatorId) {
                    this.creatorId = creatorId;
                }

                public void setOrganizationPath(String organizationPath) {
                    this.organizationPath = organizationPath;
                }

                public void setDetailAddress(Object detailAddress) {
                    this.detailAddress = detailAddress;
                }

                public void setOrganizationLogo(Object organizationLogo) {
                    this.organizationLogo = organizationLogo;
                }

                public void setGmtCreate(Object gmtCreate) {
                    this.gmtCreate = gmtCreate;
                }

                public void setGmtModified(Object gmtModified) {
                    this.gmtModified = gmtModified;
                }

                public void setDeletedFlag(boolean deletedFlag) {
                    this.deletedFlag = deletedFlag;
                }

                public void setZoneCode(Object zoneCode) {
                    this.zoneCode = zoneCode;
                }

                public void setZoneAddress(Object zoneAddress) {
                    this.zoneAddress = zoneAddress;
                }

                public void setPermissionOrganizationId(Object permissionOrganizationId) {
                    this.permissionOrganizationId = permissionOrganizationId;
                }
            }

            /**
             * Holds the same field names and types as RoleBean but is a separate class, so a
             * RoleBeanX cannot be stored in a RoleBean field and values must be copied one by one.
             */
            public static class RoleBeanX {

                private int organizationTypeId;
                /**
                 * Primitive int; 0 when never set, which a caller cannot tell apart from an
                 * explicit role id of 0.
                 */
                private int roleId;
                private int organizationId;
                private String roleName;
                private String roleDescription;
                /**
                 * Typed Object in the role classes, while both organization classes type the
                 * same-named field as String.
                 */
                private Object organizationPath;
                /**
                 * Reads false unless setSystemFlag(true) was called.
                 */
                private boolean systemFlag;
                private String gmtCreate;
                private String gmtModified;
                private String roleCode;
                /**
                 * Int with no range enforced here; its meaning is not decided anywhere in this
                 * class.
                 */
                private int roleType;

                public int getOrganizationTypeId() {
                    return organizationTypeId;
                }

                public int getRoleId() {
                    return roleId;
                }

                public int getOrganizationId() {
                    return organizationId;
                }

                public String getRoleName() {
                    return roleName;
                }

                public String getRoleDescription() {
                    return roleDescription;
                }

                public Object getOrganizationPath() {
                    return organizationPath;
                }

                /**
                 * Uses the is-prefix for the boolean getter, matching isDeletedFlag in the
                 * organization classes.
                 */
                public boolean isSystemFlag() {
                    return systemFlag;
                }

                public String getGmtCreate() {
                    return gmtCreate;
                }

                public String getGmtModified() {
                    return gmtModified;
                }

                public String getRoleCode() {
                    return roleCode;
                }

                public int getRoleType() {
                    return roleType;
                }

                public void setOrganizationTypeId(int organizationTypeId) {
                    this.organizationTypeId = organizationTypeId;
                }

                public void setRoleId(int roleId) {
                    this.roleId = roleId;
                }

                public void setOrganizationId(int organizationId) {
                    this.organizationId = organizationId;
                }

                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }

                public void setRoleDescription(String roleDescription) {
                    this.roleDescription = roleDescription;
                }

                public void setOrganizationPath(Object organizationPath) {
                    this.organizationPath = organizationPath;
                }

                public void setSystemFlag(boolean systemFlag) {
                    this.systemFlag = systemFlag;
                }

                public void setGmtCreate(String gmtCreate) {
                    this.gmtCreate = gmtCreate;
                }

                public void setGmtModified(String gmtModified) {
                    this.gmtModified = gmtModified;
                }

                public void setRoleCode(String roleCode) {
                    this.roleCode = roleCode;
                }

                public void setRoleType(int roleType) {
                    this.roleType = roleType;
                }
            }
        }

        /**
         * Same two-field shape as MyCreateOrJoinBean, but its org and role use OrgBean and
         * RoleBean, so the two pair types are not interchangeable.
         */
        public static class MyCreateOrgBean {

            private OrgBean org;
            private RoleBean role;

            public OrgBean getOrg() {
                return org;
            }

            public RoleBean getRole() {
                return role;
            }

            public void setOrg(OrgBean org) {
                this.org = org;
            }

            public void setRole(RoleBean role) {
                this.role = role;
            }

            /**
             * Same fields as OrgBeanX except that gmtCreate and gmtModified are Strings here;
             * everything else is stored and returned unchanged.
             */
            public static class OrgBean {

                private int id;
                private Object countryCode;
                private int parentId;
                private String organizationName;
                private Object organizationCode;
                private int organizationTypeId;
                private int creatorId;
                private String organizationPath;
                private Object detailAddress;
                private Object organizationLogo;
                /**
                 * String timestamp kept as given; nothing in this class parses it, so the format
                 * is whatever was set.
                 */
                private String gmtCreate;
                private String gmtModified;
                /**
                 * Reads false until set, the same default as in OrgBeanX.
                 */
                private boolean deletedFlag;
                private Object zoneCode;
                private Object zoneAddress;
                private Object permissionOrganizationId;

                public int getId() {
                    return id;
                }

                public Object getCountryCode() {
                    return countryCode;
                }

                public int getParentId() {
                    return parentId;
                }

                public String getOrganizationName() {
                    return organizationName;
                }

                public Object getOrganizationCode() {
                    return organizationCode;
                }

                public int getOrganizationTypeId() {
                    return organizationTypeId;
                }

                public int getCreatorId() {
                    return creatorId;
                }

                public String getOrganizationPath() {
                    return organizationPath;
                }

                public Object getDetailAddress() {
                    return detailAddress;
                }

                public Object getOrganizationLogo() {
                    return organizationLogo;
                }

                /**
                 * Returns the String directly; null if never set.
                 */
                public String getGmtCreate() {
                    return gmtCreate;
                }

                public String getGmtModified() {
                    return gmtModified;
                }

                public boolean isDeletedFlag() {
                    return deletedFlag;
                }

                public Object getZoneCode() {
                    return zoneCode;
                }

                public Object getZoneAddress() {
                    return zoneAddress;
                }

                public Object getPermissionOrganizationId() {
                    return permissionOrganizationId;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setCountryCode(Object countryCode) {
                    this.countryCode = countryCode;
                }

                public void setParentId(int parentId) {
                    this.parentId = parentId;
                }

                public void setOrganizationName(String organizationName) {
                    this.organizationName = organizationName;
                }

                public void setOrganizationCode(Object organizationCode) {
                    this.organizationCode = organizationCode;
                }

                public void setOrganizationTypeId(int organizationTypeId) {
                    this.organizationTypeId = organizationTypeId;
                }

                public void setCreatorId(int creatorId) {
                    this.creatorId = creatorId;
                }

                public void setOrganizationPath(String organizationPath) {
                    this.organizationPath = organizationPath;
                }

                public void setDetailAddress(Object detailAddress) {
                    this.detailAddress = detailAddress;
                }

                public void setOrganizationLogo(Object organizationLogo) {
                    this.organizationLogo = organizationLogo;
                }

                public void setGmtCreate(String gmtCreate) {
                    this.gmtCreate = gmtCreate;
                }

                public void setGmtModified(String gmtModified) {
                    this.gmtModified = gmtModified;
                }

                public void setDeletedFlag(boolean deletedFlag) {
                    this.deletedFlag = deletedFlag;
                }

                public void setZoneCode(Object zoneCode) {
                    this.zoneCode = zoneCode;
                }

                public void setZoneAddress(Object zoneAddress) {
                    this.zoneAddress = zoneAddress;
                }

                public void setPermissionOrganizationId(Object permissionOrganizationId) {
                    this.permissionOrganizationId = permissionOrganizationId;
                }
            }

            /**
             * Field set identical to RoleBeanX; kept as its own type so it can sit in
             * MyCreateOrgBean.
             */
            public static class RoleBean {

                private int organizationTypeId;
                private int roleId;
                private int organizationId;
                private String roleName;
                private String roleDescription;
                private Object organizationPath;
                private boolean systemFlag;
                private String gmtCreate;
                private String gmtModified;
                private String roleCode;
                /**
                 * Int with no range check; defaults to 0.
                 */
                private int roleType;

                public int getOrganizationTypeId() {
                    return organizationTypeId;
                }

                public int getRoleId() {
                    return roleId;
                }

                public int getOrganizationId() {
                    return organizationId;
                }

                public String getRoleName() {
                    return roleName;
                }

                public String getRoleDescription() {
                    return roleDescription;
                }

                public Object getOrganizationPath() {
                    return organizationPath;
                }

                public boolean isSystemFlag() {
                    return systemFlag;
                }

                public String getGmtCreate() {
                    return gmtCreate;
                }

                public String getGmtModified() {
                    return gmtModified;
                }

                public String getRoleCode() {
                    return roleCode;
                }

                public int getRoleType() {
                    return roleType;
                }

                public void setOrganizationTypeId(int organizationTypeId) {
                    this.organizationTypeId = organizationTypeId;
                }

                public void setRoleId(int roleId) {
                    this.roleId = roleId;
                }

                public void setOrganizationId(int organizationId) {
                    this.organizationId = organizationId;
                }

                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }

                public void setRoleDescription(String roleDescription) {
                    this.roleDescription = roleDescription;
                }

                public void setOrganizationPath(Object organizationPath) {
                    this.organizationPath = organizationPath;
                }

                public void setSystemFlag(boolean systemFlag) {
                    this.systemFlag = systemFlag;
                }

                public void setGmtCreate(String gmtCreate) {
                    this.gmtCreate = gmtCreate;
                }

                public void setGmtModified(String gmtModified) {
                    this.gmtModified = gmtModified;
                }

                public void setRoleCode(String roleCode) {
                    this.roleCode = roleCode;
                }

                public void setRoleType(int roleType) {
                    this.roleType = roleType;
                }
            }
        }

        /**
         * Account record with a mix of String, int, long, boolean and Object fields; every setter
         * stores its argument unchanged and every getter returns the stored value.
         */
        public static class BaseAccountBean {

            /**
             * Primitive int id; 0 until set.
             */
            private int id;
            /**
             * Int defaulting to 0; not checked against any organization id held elsewhere in this
             * tree.
             */
            private int organizationId;
            private String userName;
            private String accountPassword;
            private String phone;
            private String email;
            private String accountPhoto;
            /**
             * Int with no range check; a record never given a state reports 0.
             */
            private int accountState;
            /**
             * Typed Object, so any value can be stored; callers must check its runtime type before
             * use.
             */
            private Object accountType;
            /**
             * qq through linkedin are all typed Object, so each accepts any value or null, and
             * readers must check the type before casting.
             */
            private Object qq;
            private Object wechat;
            private Object twitter;
            private Object facebook;
            private Object linkedin;
            /**
             * Reads false until set; the getter is isDeletedFlag.
             */
            private boolean deletedFlag;
            private String gmtCreate;
            private String gmtModified;
            /**
             * Held as a long rather than text; 0 until set, and no conversion to or from a string
             * form happens in this class.
             */
            private long lastLoginIp;
            /**
             * Typed Object and used under the name as spelled; the getter and setter carry the
             * same spelling.
             */
            private Object phoneCountyCode;
            /**
             * String here, like the organization classes and unlike the Object-typed field of the
             * same name in the role classes.
             */
            private String organizationPath;
            private String companyName;
            /**
             * String kept as given, whereas lastLoginIp is numeric; the two are not tied together
             * by any logic here.
             */
            private String lastLoginTime;
            /**
             * Int defaulting to 0; no range is enforced.
             */
            private int lastLoginType;

            public int getId() {
                return id;
            }

            public int getOrganizationId() {
                return organizationId;
            }

            public String getUserName() {
                return userName;
            }

            public String getAccountPassword() {
                return accountPassword;
            }

            public String getPhone() {
                return phone;
            }

            public String getEmail() {
                return email;
            }

            public String getAccountPhoto() {
                return accountPhoto;
            }

            public int getAccountState() {
                return accountState;
            }

            public Object getAccountType() {
                return accountType;
            }

            public Object getQq() {
                return qq;
            }

            public Object getWechat() {
                return wechat;
            }

            public Object getTwitter() {
                return twitter;
            }

            public Object getFacebook() {
                return facebook;
            }

            public Object getLinkedin() {
                return linkedin;
            }

            public boolean isDeletedFlag() {
                return deletedFlag;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public String getGmtModified() {
                return gmtModified;
            }

            /**
             * Returns the raw long; callers wanting a readable form must convert it themselves.
             */
            public long getLastLoginIp() {
                return lastLoginIp;
            }

            public Object getPhoneCountyCode() {
                return phoneCountyCode;
            }

            public String getOrganizationPath() {
                return organizationPath;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getLastLoginTime() {
                return lastLoginTime;
            }

            public int getLastLoginType() {
                return lastLoginType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOrganizationId(int organizationId) {
                this.organizationId = organizationId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setAccountPassword(String accountPassword) {
                this.accountPassword = accountPassword;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setAccountPhoto(String accountPhoto) {
                this.accountPhoto = accountPhoto;
            }

            public void setAccountState(int accountState) {
                this.accountState = accountState;
            }

            public void setAccountType(Object accountType) {
                this.accountType = accountType;
            }

            public void setQq(Object qq) {
                this.qq = qq;
            }

            public void setWechat(Object wechat) {
                this.wechat = wechat;
            }

            public void setTwitter(Object twitter) {
                this.twitter = twitter;
            }

            public void setFacebook(Object facebook) {
                this.facebook = facebook;
            }

            public void setLinkedin(Object linkedin) {
                this.linkedin = linkedin;
            }

            public void setDeletedFlag(boolean deletedFlag) {
                this.deletedFlag = deletedFlag;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setGmtModified(String gmtModified) {
                this.gmtModified = gmtModified;
            }

            /**
             * Accepts any long value, including 0 and negatives, without checking.
             */
            public void setLastLoginIp(long lastLoginIp) {
                this.lastLoginIp = lastLoginIp;
            }

            public void setPhoneCountyCode(Object phoneCountyCode) {
                this.phoneCountyCode = phoneCountyCode;
            }

            public void setOrganizationPath(String organizationPath) {
                this.organizationPath = organizationPath;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setLastLoginTime(String lastLoginTime) {
                this.lastLoginTime = lastLoginTime;
            }

            public void setLastLoginType(int lastLoginType) {
                this.lastLoginType = lastLoginType;
            }
        }

        /**
         * Profile record tied to an account by accountId; nothing here checks that it matches the
         * id in BaseAccountBean.
         */
        public static class UserProfileBean {

            /**
             * Primitive int, 0 until set, so a missing link and an explicit 0 look the same.
             */
            private int accountId;
            private String realName;
            /**
             * Stored as a plain String; nothing here checks that it names a valid time zone.
             */
            private String timeZone;
            /**
             * Typed Object, unlike timeZone, so readers must check its type before using it.
             */
            private Object locale;
            private String gmtCreate;
            private String gmtModified;
            /**
             * Int defaulting to 0; no set of allowed values is checked here.
             */
            private int temperatureUnit;

            public int getAccountId() {
                return accountId;
            }

            public String getRealName() {
                return realName;
            }

            public String getTimeZone() {
                return timeZone;
            }

            public Object getLocale() {
                return locale;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public String getGmtModified() {
                return gmtModified;
            }

            public int getTemperatureUnit() {
                return temperatureUnit;
            }

            public void setAccountId(int accountId) {
                this.accountId = accountId;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setTimeZone(String timeZone) {
                this.timeZone = timeZone;
            }

            public void setLocale(Object locale) {
                this.locale = locale;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setGmtModified(String gmtModified) {
                this.gmtModified = gmtModified;
            }

            /**
             * Stores any int unchanged; a caller that relies on particular values must check them
             * itself.
             */
            public void setTemperatureUnit(int temperatureUnit) {
                this.temperatureUnit = temperatureUnit;
            }
        }
    }
}
