/*
 * Checks the data layer on a live database: batch inserts through insertBatchSomeColumn, a joined
 * page built with an MPJ lambda wrapper, and the member mapper's own getPage query. Every name
 * ends with an eight-character random tag so that the filters select only this run's rows.
 */
package com.evlavik.dao;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.dao.admin.response.MemberInfoDTO;
import com.evlavik.dao.business.CompanyMapper;
import com.evlavik.dao.business.MemberMapper;
import com.evlavik.dao.business.join.MemberJoinMapper;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Member;
import com.github.yulichang.wrapper.MPJLambdaWrapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;

@SpringBootTest
class DataLayerTest {

    @Autowired
    private CompanyMapper companyMapper;
    @Autowired
    private MemberMapper memberMapper;
    @Autowired
    private MemberJoinMapper memberJoinMapper;

    @Test
    void batchInsertThenJoinedPages() {
        String tag = UUID.randomUUID().toString().substring(0, 8);
        companyMapper.insertBatchSomeColumn(Arrays.asList(company("A" + tag), company("B" + tag)));
        // likeLeft matches names that end with the tag, and sorting by name puts the A company
        // first.
        List<Company> companies = companyMapper.selectList(new QueryWrapper<Company>().lambda()
                .likeLeft(Company::getName, tag).orderByAsc(Company::getName));
        assertEquals(2, companies.size());
        // Company A's id is read from the selected rows; A gets two members and B gets one.
        Integer a = companies.get(0).getId();
        memberMapper.insertBatchSomeColumn(Arrays.asList(member(a, "m1" + tag), member(a, "m2" + tag),
                member(companies.get(1).getId(), "m3" + tag)));

        // Selects all Member columns plus the joined company name into companyName, left joins on
        // the company id, keeps only company A and orders by member name.
        MPJLambdaWrapper<Member> wrapper = new MPJLambdaWrapper<Member>()
                .selectAll(Member.class)
                .selectAs(Company::getName, MemberInfoDTO::getCompanyName)
                .leftJoin(Company.class, Company::getId, Member::getCompanyId)
                .eq(Company::getName, "A" + tag)
                .orderByAsc(Member::getName);
        IPage<MemberInfoDTO> page = memberJoinMapper.selectJoinPage(new Page<>(1, 10), MemberInfoDTO.class, wrapper);
        // Only A's two members match; B's member is excluded.
        assertEquals(2, page.getTotal());
        assertEquals("m1" + tag, page.getRecords().get(0).getName());
        assertEquals("A" + tag, page.getRecords().get(1).getCompanyName());

        // The conditions use column names with the m prefix and select company A's members that
        // are not deleted.
        IPage<MemberInfoDTO> raw = memberMapper.getPage(new Page<>(1, 10),
                new QueryWrapper<MemberInfoDTO>().eq("m.company_id", a).eq("m.isdeleted", 0));
        assertEquals(2, raw.getTotal());
        assertEquals("A" + tag, raw.getRecords().get(0).getCompanyName());
        // No member cards were created, so the card count for the first member is expected to be
        // 0.
        assertEquals(0, raw.getRecords().get(0).getMemberCardCount());
    }

    /**
     * Builds an unsaved company of type 0 that is not deleted.
     */
    private Company company(String name) {
        Company company = new Company();
        company.setName(name);
        company.setType(0);
        company.setIsdeleted(0);
        return company;
    }

    /**
     * Builds an unsaved member of type 2 for the given company id.
     */
    private Member member(Integer companyId, String name) {
        Member member = new Member();
        member.setCompanyId(companyId);
        member.setName(name);
        member.setType(2);
        member.setIsdeleted(0);
        return member;
    }
}
