/*
 * Tests CompanyService on a live database behind an admin login, with organisations pushed to the
 * platform that HKService talks to. The first test builds a three-level chain and renames the
 * middle level. It then deletes the branch and the team directly through HKService, so that later
 * pushes of or under the branch fail and their database changes roll back. The second test covers
 * labor service companies as a tree, moves among siblings and status filters. The third sends ERP
 * organisations through ERPSyncService and reads the tree back; every name ends with a random
 * UUID.
 */
package com.evlavik.service.business;

import com.evlavik.core.erp.model.openapi.request.OrgUpdateRequest;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.haikang.model.param.request.OrgDelRequest;
import com.evlavik.core.haikang.service.HKService;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.admin.request.UpdateCompanySortDTO;
import com.evlavik.dao.admin.response.CompanyDTO;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.system.SystemDictDataMapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Organisations through CompanyService, pushed to the platform stand-in, behind an admin login.
 */
@SpringBootTest
class CompanyServiceTest extends AdminLoggedIn {

    @Autowired
    private CompanyService companyService;

    @Autowired
    private ERPSyncService erpSyncService;

    @Autowired
    private SystemDictDataMapper systemDictDataMapper;

    /**
     * Builds an unsaved type 0 company with a name and a parent id, which may be null.
     */
    static Company company(String name, Integer parentId) {
        Company company = new Company();
        company.setName(name);
        company.setParentId(parentId);
        company.setType(0);
        return company;
    }

    private List<String> names(List<Company> companies) {
        return companies.stream().map(Company::getName).collect(Collectors.toList());
    }

    @Test
    void organisationsArePushedUnderTheirParentAndARefusedPushRollsBack() {
        String s = UUID.randomUUID().toString();
        Integer head = companyService.create(company("总部" + s, null));
        Integer branch = companyService.create(company("分部" + s, head));
        // the platform takes a child only under a parent it holds
        Integer team = companyService.create(company("小组" + s, branch));
        // The team's platform id must be stored with 32 characters, which shows the push returned
        // an id that was saved.
        assertEquals(32, companyService.findById(team).getHkId().length());

        Company renamed = companyService.findById(branch);
        renamed.setName("分部改" + s);
        companyService.updateById(renamed);
        assertEquals("分部改" + s, companyService.findById(branch).getName());

        // the branch leaves the platform: an organisation under it, its new name and its deletion are refused, and rolled back
        OrgDelRequest del = new OrgDelRequest();
        // Deletes the team's and the branch's platform ids directly through HKService, bypassing
        // CompanyService, so the database still holds both while the platform no longer does.
        del.setIndexCodes(new String[]{companyService.findById(team).getHkId(), renamed.getHkId()});
        assertTrue(HKService.delBatchOrg(del).getData().isEmpty());
        assertThrows(BusinessException.class, () -> companyService.create(company("小组二" + s, branch)));
        Company lost = companyService.findById(branch);
        lost.setName("分部再改" + s);
        assertThrows(BusinessException.class, () -> companyService.updateById(lost));
        assertThrows(BusinessException.class, () -> companyService.deleteById(branch));
        // The refused delete leaves the branch not deleted.
        assertEquals(0, companyService.findById(branch).getIsdeleted());
        PageWrap<Company> page = new PageWrap<>();
        page.setModel(new Company());
        page.getModel().setName(s);
        // The tag filter finds all three organisations, with the branch under its first new name,
        // so neither the refused rename nor the refused child reached the database.
        assertEquals(Set.of("总部" + s, "分部改" + s, "小组" + s), Set.copyOf(names(companyService.findPage(page).getRecords())));

        // a deletion the platform confirms; a name in use is refused before anything is pushed
        companyService.deleteById(head);
        assertEquals(1, companyService.findById(head).getIsdeleted());
        assertThrows(BusinessException.class, () -> companyService.create(company("分部改" + s, null)));
    }

    @Test
    void laborCompaniesFormATreeAndMoveAmongSiblings() {
        String s = UUID.randomUUID().toString();
        Integer root = companyService.createLaborServices(company("劳务" + s, null));
        Integer first = companyService.createLaborServices(company("一队" + s, root));
        Integer second = companyService.createLaborServices(company("二队" + s, root));
        // A second company with the same name under the same root is refused.
        assertThrows(BusinessException.class, () -> companyService.createLaborServices(company("一队" + s, root)));

        // Finds this run's root in the type 0 tree; its children are expected in creation order,
        // first then second.
        Company tree = companyService.companyTree(0).stream().filter(c -> c.getId().equals(root)).findFirst().orElseThrow();
        assertEquals(Arrays.asList("一队" + s, "二队" + s), names(tree.getChildList()));
        // findCompanyTreePage gives the same tree as DTOs, and the children are compared by id.
        CompanyDTO dto = companyService.findCompanyTreePage(0).stream().filter(c -> c.getId().equals(root)).findFirst().orElseThrow();
        assertEquals(Arrays.asList(first, second), dto.getCompanyDTOList().stream().map(CompanyDTO::getId).collect(Collectors.toList()));
        PageWrap<Company> page = new PageWrap<>();
        page.setModel(new Company());
        // Filtering by the parent name returns the two children and not the root itself.
        page.getModel().setParentName("劳务" + s);
        assertEquals(Set.of("一队" + s, "二队" + s), Set.copyOf(names(companyService.findPage(page).getRecords())));

        UpdateCompanySortDTO up = new UpdateCompanySortDTO();
        up.setId(second);
        up.setDirection("top");
        // Moving second to the top must give it sortnum 0 and push first down to 1.
        companyService.updateSort(up);
        assertEquals(0, companyService.findById(second).getSortnum());
        assertEquals(1, companyService.findById(first).getSortnum());

        Company off = new Company();
        off.setId(first);
        off.setStatus(1);
        // Only the id and status are set here, and status 1 is read back.
        companyService.updateStatusById(off);
        assertEquals(1, companyService.findById(first).getStatus());
        page.getModel().setStatus(1);
        // Adding status 1 to the parent-name filter leaves only first.
        assertEquals(Arrays.asList("一队" + s), names(companyService.findPage(page).getRecords()));
    }

    @Test
    void erpOrganisationsFormATreeUnderTheirErpParents() {
        String s = UUID.randomUUID().toString();
        // The root is sent before its child, whose parentId is the root's ERP id; each stored name
        // gets an ERP prefix.
        for (String[] org : new String[][]{{"根" + s, null}, {"子" + s, "根" + s}}) {
            OrgUpdateRequest request = new OrgUpdateRequest();
            request.setId(org[0]);
            request.setName("ERP" + org[0]);
            request.setParentId(org[1]);
            erpSyncService.orgUpdate(request);
        }
        // The type 1 tree is read through ErpSyncServiceTest.fromErp, which is given the
        // dictionary mapper.
        List<Company> tree = ErpSyncServiceTest.fromErp(systemDictDataMapper, () -> companyService.companyTree(1));
        // The root is found by its ERP id, and its only child must be the child with the ERP
        // prefix.
        Company root = tree.stream().filter(c -> ("根" + s).equals(c.getErpId())).findFirst().orElseThrow();
        assertEquals(Arrays.asList("ERP子" + s), names(root.getChildList()));
    }
}
