/*
 * Carries one row of a company's project application listing: company, project and service-company
 * ids and names, an exam total, an expert score total and a status code. Values go in through
 * setters and out through getters, with no validation and no derived fields. equals, hashCode and
 * toString all walk the same ten fields in declared order, so a field added to the class has to be
 * added to each of them.
 */
package com.evlavik.dao.system.vo;

import io.swagger.annotations.ApiModel;

import java.math.BigDecimal;

/**
 * No field here has an ApiModelProperty, so Swagger documentation gives the fields no per-field
 * description.
 */
@ApiModel("企业报名项目列表")
public class CompanyDeclaresVo {

    private Integer companyId;  // 企业id
    private String companyName;  // 企业名称
    private String address;  // 地址
    /**
     * BigDecimal keeps its scale, so 90.0 and 90.00 are distinct values in this field; see equals
     * and hashCode.
     */
    private BigDecimal examScore; //考试总分
    private Integer projectId;  // 项目id
    private String projectName;  //项目名称
    private Integer serviceCompanyId; //服务公司id
    private String serviceCompanyName;//服务公司名称
    private BigDecimal expertScore; //专家评分总分
    /**
     * The field name starts with an upper-case letter. JavaBeans introspection of the getter
     * derives the property name declaresExpertStatus, while field-based access sees
     * DeclaresExpertStatus, so any mapping by name has to use the spelling its tool expects.
     */
    private Integer DeclaresExpertStatus; //专家评分状态

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public BigDecimal getExamScore() {
        return examScore;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public Integer getServiceCompanyId() {
        return serviceCompanyId;
    }

    public String getServiceCompanyName() {
        return serviceCompanyName;
    }

    public BigDecimal getExpertScore() {
        return expertScore;
    }

    public Integer getDeclaresExpertStatus() {
        return DeclaresExpertStatus;
    }

    /**
     * Setters store the argument as given, with no null or range check. equals and hashCode see
     * the change at once, so an instance mutated while held in a HashSet or used as a HashMap key
     * can no longer be found there.
     */
    public void setCompanyId(final Integer companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setExamScore(final BigDecimal examScore) {
        this.examScore = examScore;
    }

    public void setProjectId(final Integer projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(final String projectName) {
        this.projectName = projectName;
    }

    public void setServiceCompanyId(final Integer serviceCompanyId) {
        this.serviceCompanyId = serviceCompanyId;
    }

    public void setServiceCompanyName(final String serviceCompanyName) {
        this.serviceCompanyName = serviceCompanyName;
    }

    public void setExpertScore(final BigDecimal expertScore) {
        this.expertScore = expertScore;
    }

    public void setDeclaresExpertStatus(final Integer DeclaresExpertStatus) {
        this.DeclaresExpertStatus = DeclaresExpertStatus;
    }

    /**
     * Short-circuits at the first unequal field in declared order; a null field matches only null.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CompanyDeclaresVo)) return false;
        final CompanyDeclaresVo other = (CompanyDeclaresVo) o;
        // Calling canEqual on the other object keeps equality symmetric when a subclass overrides
        // canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$companyId = this.getCompanyId();
        final Object other$companyId = other.getCompanyId();
        if (this$companyId == null ? other$companyId != null : !this$companyId.equals(other$companyId)) return false;
        final Object this$companyName = this.getCompanyName();
        final Object other$companyName = other.getCompanyName();
        if (this$companyName == null ? other$companyName != null : !this$companyName.equals(other$companyName))
            return false;
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
        // BigDecimal.equals also compares scale, here and for expertScore below. An examScore of
        // 85.0 against 85.00 makes the two objects unequal, although compareTo between them gives
        // 0.
        final Object this$examScore = this.getExamScore();
        final Object other$examScore = other.getExamScore();
        if (this$examScore == null ? other$examScore != null : !this$examScore.equals(other$examScore)) return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId)) return false;
        final Object this$projectName = this.getProjectName();
        final Object other$projectName = other.getProjectName();
        if (this$projectName == null ? other$projectName != null : !this$projectName.equals(other$projectName))
            return false;
        final Object this$serviceCompanyId = this.getServiceCompanyId();
        final Object other$serviceCompanyId = other.getServiceCompanyId();
        if (this$serviceCompanyId == null ? other$serviceCompanyId != null : !this$serviceCompanyId.equals(other$serviceCompanyId))
            return false;
        final Object this$serviceCompanyName = this.getServiceCompanyName();
        final Object other$serviceCompanyName = other.getServiceCompanyName();
        if (this$serviceCompanyName == null ? other$serviceCompanyName != null : !this$serviceCompanyName.equals(other$serviceCompanyName))
            return false;
        final Object this$expertScore = this.getExpertScore();
        final Object other$expertScore = other.getExpertScore();
        if (this$expertScore == null ? other$expertScore != null : !this$expertScore.equals(other$expertScore))
            return false;
        final Object this$DeclaresExpertStatus = this.getDeclaresExpertStatus();
        final Object other$DeclaresExpertStatus = other.getDeclaresExpertStatus();
        if (this$DeclaresExpertStatus == null ? other$DeclaresExpertStatus != null : !this$DeclaresExpertStatus.equals(other$DeclaresExpertStatus))
            return false;
        return true;
    }

    /**
     * A subclass adding fields should override this, so that mixed comparisons with a base
     * instance fail both ways.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CompanyDeclaresVo;
    }

    /**
     * Seeds 1 and folds in each field as result*59 plus its hash, or 43 for null. A companyId of 7
     * gives 1*59+7 = 66; if companyName is null, the next step gives 66*59+43 = 3937.
     * BigDecimal.hashCode also depends on scale, which keeps it consistent with equals. Int
     * overflow wraps silently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $companyId = this.getCompanyId();
        result = result * PRIME + ($companyId == null ? 43 : $companyId.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $examScore = this.getExamScore();
        result = result * PRIME + ($examScore == null ? 43 : $examScore.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $projectName = this.getProjectName();
        result = result * PRIME + ($projectName == null ? 43 : $projectName.hashCode());
        final Object $serviceCompanyId = this.getServiceCompanyId();
        result = result * PRIME + ($serviceCompanyId == null ? 43 : $serviceCompanyId.hashCode());
        final Object $serviceCompanyName = this.getServiceCompanyName();
        result = result * PRIME + ($serviceCompanyName == null ? 43 : $serviceCompanyName.hashCode());
        final Object $expertScore = this.getExpertScore();
        result = result * PRIME + ($expertScore == null ? 43 : $expertScore.hashCode());
        final Object $DeclaresExpertStatus = this.getDeclaresExpertStatus();
        result = result * PRIME + ($DeclaresExpertStatus == null ? 43 : $DeclaresExpertStatus.hashCode());
        return result;
    }

    /**
     * Null fields print as null, and BigDecimal fields print through their own toString, which
     * uses exponent notation for some scales.
     */
    @Override
    public String toString() {
        return "CompanyDeclaresVo(companyId=" + this.getCompanyId() + ", companyName=" + this.getCompanyName() + ", address=" + this.getAddress() + ", examScore=" + this.getExamScore() + ", projectId=" + this.getProjectId() + ", projectName=" + this.getProjectName() + ", serviceCompanyId=" + this.getServiceCompanyId() + ", serviceCompanyName=" + this.getServiceCompanyName() + ", expertScore=" + this.getExpertScore() + ", DeclaresExpertStatus=" + this.getDeclaresExpertStatus() + ")";
    }
}
