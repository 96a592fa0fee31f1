/*
 * Holds one profile record keyed by lawyerId: image URLs, personal and location details, flag
 * strings, two availability fields and a list of field strings. Its only constructor takes
 * thirty-two arguments and fills every field except sexDic, which can be set only through
 * setSexDic afterwards. All scalar values are Strings, including the flags, so no value is parsed
 * or checked here. The getters return the stored objects directly, so getFields hands out the list
 * the bean holds.
 */
package com.elsanex.elvfu.main.bean;

import java.util.ArrayList;
import java.util.List;

public class LayerInfoBean {

    private String lawyerId;
    private String headUrl;
    /**
     * The URL fields are stored exactly as given. headUrl and httpHeadUrl are independent, and
     * neither is derived from the other here.
     */
    private String idCardUrl;
    private String idCardBackUrl;
    private String certificateUrl;
    private String certificateSonUrl;
    private String httpHeadUrl;
    private String isAuth;
    private String realName;
    /**
     * sexDic is the only field the constructor does not set, so it stays null until setSexDic is
     * called.
     */
    private String sexDic;
    private String mobile;
    /**
     * Each place is kept twice, as a Dic field and a plain field, e.g. provinceDic and province.
     * The constructor takes both, and nothing here keeps them consistent.
     */
    private String provinceDic;
    private String province;
    private String cityDic;
    private String city;
    private String districtDic;
    private String district;
    private String idCard;
    private String certificateNo;
    private String age;
    private String practiseOrg;
    private String content;
    private String lawyerIntro;
    private String workAge;
    /**
     * isDireCons, isAppCons, isLeave and isInterview are Strings, not booleans. Callers must
     * compare text values, and an unset flag is null.
     */
    private String isDireCons;
    private String isAppCons;
    private String isLeave;
    private String isInterview;
    private String stuts;
    /**
     * thisAfternoon and tomorrowMorning are kept as text, and no time or date is computed from
     * them here.
     */
    private String thisAfternoon;
    private String tomorrowMorning;
    private String code;

    /**
     * The empty ArrayList is replaced by whatever list the constructor receives, so passing null
     * makes getFields return null.
     */
    private List<String> fields = new ArrayList<>();

    /**
     * There is no no-arg constructor, so every instance needs all thirty-two values in positional
     * order. fields and code come last, in the reverse of their declaration order. Since most
     * parameters are String, a swapped pair compiles and stores values in the wrong fields.
     */
    public LayerInfoBean(String lawyerId, String headUrl, String idCardUrl, String idCardBackUrl, String certificateUrl, String certificateSonUrl, String httpHeadUrl, String isAuth, String realName, String mobile, String provinceDic, String province, String cityDic, String city, String districtDic, String district, String idCard, String certificateNo, String age, String practiseOrg, String content, String lawyerIntro, String workAge, String isDireCons, String isAppCons, String isLeave, String isInterview, String stuts, String thisAfternoon, String tomorrowMorning, List<String> fields, String code) {
        this.lawyerId = lawyerId;
        this.headUrl = headUrl;
        this.idCardUrl = idCardUrl;
        this.idCardBackUrl = idCardBackUrl;
        this.certificateUrl = certificateUrl;
        this.certificateSonUrl = certificateSonUrl;
        this.httpHeadUrl = httpHeadUrl;
        this.isAuth = isAuth;
        this.realName = realName;
        this.mobile = mobile;
        this.provinceDic = provinceDic;
        this.province = province;
        this.cityDic = cityDic;
        this.city = city;
        this.districtDic = districtDic;
        this.district = district;
        this.idCard = idCard;
        this.certificateNo = certificateNo;
        this.age = age;
        this.practiseOrg = practiseOrg;
        this.content = content;
        this.lawyerIntro = lawyerIntro;
        this.workAge = workAge;
        this.isDireCons = isDireCons;
        this.isAppCons = isAppCons;
        this.isLeave = isLeave;
        this.isInterview = isInterview;
        this.stuts = stuts;
        this.thisAfternoon = thisAfternoon;
        this.tomorrowMorning = tomorrowMorning;
        // Stores the caller's list itself, so later changes to that list show through getFields.
        this.fields = fields;
        this.code = code;
    }

    public String getSexDic() {
        return sexDic;
    }

    public void setSexDic(String sexDic) {
        this.sexDic = sexDic;
    }

    public String getLawyerId() {
        return lawyerId;
    }

    public void setLawyerId(String lawyerId) {
        this.lawyerId = lawyerId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getIdCardUrl() {
        return idCardUrl;
    }

    public void setIdCardUrl(String idCardUrl) {
        this.idCardUrl = idCardUrl;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public void setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public String getCertificateSonUrl() {
        return certificateSonUrl;
    }

    public void setCertificateSonUrl(String certificateSonUrl) {
        this.certificateSonUrl = certificateSonUrl;
    }

    public String getHttpHeadUrl() {
        return httpHeadUrl;
    }

    public void setHttpHeadUrl(String httpHeadUrl) {
        this.httpHeadUrl = httpHeadUrl;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvinceDic() {
        return provinceDic;
    }

    public void setProvinceDic(String provinceDic) {
        this.provinceDic = provinceDic;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityDic() {
        return cityDic;
    }

    public void setCityDic(String cityDic) {
        this.cityDic = cityDic;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrictDic() {
        return districtDic;
    }

    public void setDistrictDic(String districtDic) {
        this.districtDic = districtDic;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPractiseOrg() {
        return practiseOrg;
    }

    public void setPractiseOrg(String practiseOrg) {
        this.practiseOrg = practiseOrg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLawyerIntro() {
        return lawyerIntro;
    }

    public void setLawyerIntro(String lawyerIntro) {
        this.lawyerIntro = lawyerIntro;
    }

    public String getWorkAge() {
        return workAge;
    }

    public void setWorkAge(String workAge) {
        this.workAge = workAge;
    }

    public String getIsDireCons() {
        return isDireCons;
    }

    public void setIsDireCons(String isDireCons) {
        this.isDireCons = isDireCons;
    }

    public String getIsAppCons() {
        return isAppCons;
    }

    public void setIsAppCons(String isAppCons) {
        this.isAppCons = isAppCons;
    }

    public String getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(String isLeave) {
        this.isLeave = isLeave;
    }

    public String getIsInterview() {
        return isInterview;
    }

    public void setIsInterview(String isInterview) {
        this.isInterview = isInterview;
    }

    public String getStuts() {
        return stuts;
    }

    public void setStuts(String stuts) {
        this.stuts = stuts;
    }

    public String getThisAfternoon() {
        return thisAfternoon;
    }

    public void setThisAfternoon(String thisAfternoon) {
        this.thisAfternoon = thisAfternoon;
    }

    public String getTomorrowMorning() {
        return tomorrowMorning;
    }

    public void setTomorrowMorning(String tomorrowMorning) {
        this.tomorrowMorning = tomorrowMorning;
    }

    public List<String> getFields() {
        return fields;
    }

    /**
     * Like the constructor, this replaces the stored list with the argument rather than copying
     * into it.
     */
    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
