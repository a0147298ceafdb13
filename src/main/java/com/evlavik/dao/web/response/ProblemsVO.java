package com.evlavik.dao.web.response;

import com.evlavik.dao.admin.response.ProblemDTO;
import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 题目信息
 */
@Data
@ApiModel("题目信息")
public class ProblemsVO extends ProblemDTO {

}
