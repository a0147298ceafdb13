/*
 * Checks paging for grants, member roles and member cards through their services, with member,
 * company and creator names joined into the results. Members come from the park test helper with a
 * fresh tag, so each test queries only its own rows. Grants and cards get their generated ids back
 * from create.
 */
package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.CompanyMapper;
import com.evlavik.dao.business.MemberMapper;
import com.evlavik.dao.business.model.Empower;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.business.model.MemberCard;
import com.evlavik.dao.business.model.MemberRole;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.util.Date;
import java.util.List;
import java.util.Random;

import static com.evlavik.service.business.ParkServicesTest.pageWrap;
import static com.evlavik.service.business.ParkServicesTest.tag;
import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
public class MemberGrantServicesTest {

    @Autowired
    private EmpowerService empowerService;
    @Autowired
    private MemberRoleService memberRoleService;
    @Autowired
    private MemberCardService memberCardService;
    @Autowired
    private CompanyMapper companyMapper;
    @Autowired
    private MemberMapper memberMapper;

    /**
     * Creator 1 is expected to come back named admin; create returns the new id, which is set back
     * so callers can compare it.
     */
    private Empower empower(Member member, int sendStatus, Date sendDate) {
        Empower empower = new Empower();
        empower.setMemberId(member.getId());
        empower.setCreator(1);
        empower.setCreateDate(new Date());
        empower.setSendStatus(sendStatus);
        empower.setSendDate(sendDate);
        empower.setIsdeleted(0);
        empower.setId(empowerService.create(empower));
        return empower;
    }

    /**
     * Three grants: sent now, unsent now, and sent ten days ago.
     */
    @Test
    void grantsArePagedByMemberCompanyStatusAndSendPeriod() {
        Member member = ParkServicesTest.member(companyMapper, memberMapper, tag(), 2);
        Empower sent = empower(member, 1, new Date());
        empower(member, 0, new Date());
        empower(member, 1, new Date(System.currentTimeMillis() - 10L * 24 * 3600 * 1000));

        Empower query = new Empower();
        // The member-name filter is given the phone, and the test expects it to match.
        query.setMemberName(member.getPhone());
        query.setCompanyId(member.getCompanyId());
        query.setSendStatus(1);
        assertEquals(2, empowerService.findPage(pageWrap(query)).getTotal());
        // timeDn 7 keeps only grants sent within the last seven days, dropping the ten-day-old
        // one.
        query.setTimeDn(7);
        PageData<Empower> page = empowerService.findPage(pageWrap(query));
        assertEquals(1, page.getTotal());
        Empower found = page.getRecords().get(0);
        assertEquals(sent.getId(), found.getId());
        assertEquals(member.getName(), found.getMemberName());
        assertEquals(companyMapper.selectById(member.getCompanyId()).getName(), found.getCompanyName());
        assertEquals("admin", found.getCreaterName());
        // A timeDn of 0 still returns only the grant sent now.
        query.setTimeDn(0);
        assertEquals(1, empowerService.findPage(pageWrap(query)).getTotal());
    }

    @Test
    void memberRolesArePagedByMemberAndDaySortedByKnownColumnsOnly() {
        // A member id from 1,000,000 to 1,999,999 keeps these roles apart from other rows.
        int memberId = 1_000_000 + new Random().nextInt(1_000_000);
        for (String roleId : new String[]{"[1]", "[2]", "[3]"}) {
            MemberRole memberRole = new MemberRole();
            memberRole.setMemberId(memberId);
            memberRole.setRoleId(roleId);
            memberRole.setIsdeleted(0);
            memberRole.setCreateDate(new Date());
            memberRoleService.create(memberRole);
        }
        MemberRole query = new MemberRole();
        query.setMemberId(memberId);
        query.setCreateDate(new Date());
        query.setRemark("");
        PageWrap<MemberRole> pageWrap = pageWrap(query);
        // The first sort property is not a known column, so the test expects it to be skipped and
        // the roleId DESC sort to put "[3]" first.
        pageWrap.getSorts().add(sort("role_id;drop table member", "ASC"));
        pageWrap.getSorts().add(sort("roleId", "DESC"));
        List<MemberRole> records = memberRoleService.findPage(pageWrap).getRecords();
        assertEquals(3, records.size());
        assertEquals("[3]", records.get(0).getRoleId());

        memberRoleService.deleteById(records.get(0).getId());
        MemberRole byMember = new MemberRole();
        byMember.setMemberId(memberId);
        assertEquals(2, memberRoleService.count(byMember));
    }

    private PageWrap.SortData sort(String property, String direction) {
        PageWrap.SortData sortData = new PageWrap.SortData();
        sortData.setProperty(property);
        sortData.setDirection(direction);
        return sortData;
    }

    @Test
    void refundedCardIsNamedAndListedWithTheMembersCards() {
        String tag = tag();
        Member member = ParkServicesTest.member(companyMapper, memberMapper, tag, 2);
        MemberCard card = card(member, "卡A" + tag);
        card(member, "卡B" + tag);

        MemberCard refund = new MemberCard();
        refund.setId(card.getId());
        refund.setStatus(2);
        // Only the id and status 2 are passed to the refund update.
        memberCardService.updateRefundCard(refund);

        MemberCard query = new MemberCard();
        query.setKeyWords(member.getName());
        query.setStatus(2);
        PageData<MemberCard> page = memberCardService.findPage(pageWrap(query));
        assertEquals(1, page.getTotal());
        MemberCard found = page.getRecords().get(0);
        assertEquals(card.getCode(), found.getCode());
        assertEquals("公司" + tag, found.getCompanyName());
        assertEquals("退卡", found.getStatusName());
        assertEquals("内部人员", found.getTypeName());
        assertEquals("IC卡", found.getCardTypeName());

        // Searching by phone with no status finds both cards.
        query.setKeyWords(member.getPhone());
        query.setStatus(null);
        assertEquals(2, memberCardService.findPage(pageWrap(query)).getTotal());

        // 只列出未删除、已同步、禁用或已退的卡
        MemberCard byMember = new MemberCard();
        // Card B is still at status 1, so only the refunded card A comes back.
        byMember.setMemberId(member.getId());
        List<MemberCard> cards = memberCardService.findList(byMember);
        assertEquals(1, cards.size());
        assertEquals(card.getId(), cards.get(0).getId());
    }

    /**
     * A card at status 1, already synced (hkStatus 1), with type 2 and card type 1, which the test
     * expects to be named internal staff and IC card.
     */
    private MemberCard card(Member member, String code) {
        MemberCard card = new MemberCard();
        card.setMemberId(member.getId());
        card.setCode(code);
        card.setStatus(1);
        card.setCardType(1);
        card.setType(2);
        card.setHkStatus(1);
        card.setIsdeleted(0);
        card.setCreateDate(new Date());
        card.setId(memberCardService.create(card));
        return card;
    }
}
