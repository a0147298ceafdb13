/*
 * Tests paging, lookup, counting and deletion in ApproveService and ApproveParamService, and name
 * uniqueness and sorting in CategoryService, on a live database with rows tagged by a random UUID.
 * Only the category test logs in, and the Shiro subject is unbound after every test so a login
 * never carries into the next one. pageWrap comes from TrainingServicesTest, and sort builds the
 * sort entries that both tests pass.
 */
package com.evlavik.service.business;

import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.Approve;
import com.evlavik.dao.business.model.ApproveParam;
import com.evlavik.dao.business.model.Category;
import com.evlavik.service.system.SystemLoginService;
import org.apache.shiro.util.ThreadContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;

import java.util.Arrays;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import static com.evlavik.service.business.TrainingServicesTest.pageWrap;
import static com.evlavik.service.system.SystemLoginServiceTest.login;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Approvals, approval settings and categories.
 */
@SpringBootTest
class ApproveCategoryServicesTest {

    @Autowired
    private SystemLoginService systemLoginService;
    @Autowired
    private ApproveService approveService;
    @Autowired
    private ApproveParamService approveParamService;
    @Autowired
    private CategoryService categoryService;

    @AfterEach
    void logout() {
        ThreadContext.unbindSubject();
    }

    /**
     * Builds one sort entry from a property name and a direction string.
     */
    private static PageWrap.SortData sort(String property, String direction) {
        PageWrap.SortData sortData = new PageWrap.SortData();
        sortData.setProperty(property);
        sortData.setDirection(direction);
        return sortData;
    }

    @Test
    void approvalsAndTheirSettingsArePagedByTheirFilters() {
        String tag = UUID.randomUUID().toString();
        // Two approvals share the tag as their title, at levels 1 and 2.
        for (int level = 1; level <= 2; level++) {
            Approve approve = new Approve();
            approve.setTitle(tag);
            approve.setLevel(level);
            approve.setStatus(0);
            approve.setCreateDate(new Date());
            approve.setIsdeleted(0);
            approveService.create(approve);
        }
        Approve model = new Approve();
        model.setTitle(tag);
        // A create date is also set on the model, and both rows created just above are still
        // expected to match.
        model.setCreateDate(new Date());
        PageWrap<Approve> pageWrap = pageWrap(model);
        // Sorting by level descending puts the level 2 approval first.
        pageWrap.setSorts(Arrays.asList(sort("level", "desc")));
        PageData<Approve> page = approveService.findPage(pageWrap);
        assertEquals(2, page.getTotal());
        Approve top = page.getRecords().get(0);
        assertEquals(2, top.getLevel());
        top.setStatus(2);
        approveService.updateById(top);
        Approve probe = new Approve();
        probe.setTitle(tag);
        probe.setStatus(2);
        // Filtering by the title and status 2 finds only the row just updated.
        assertEquals(top.getId(), approveService.findOne(probe).getId());
        approveService.deleteByIdInBatch(Arrays.asList(top.getId()));
        probe.setStatus(null);
        // After the top approval is deleted, one approval with the tag remains.
        assertEquals(1, approveService.count(probe));

        ApproveParam param = new ApproveParam();
        param.setObjNames(tag);
        param.setLevel(1);
        param.setMemberType("0,1");
        param.setIsdeleted(0);
        Integer id = approveParamService.create(param);
        ApproveParam paramModel = new ApproveParam();
        paramModel.setObjNames(tag);
        paramModel.setLevel(1);
        // A blank remark is set as well, and the page still finds the row, so a blank remark does
        // not narrow the result.
        paramModel.setRemark(" ");
        assertEquals(id, approveParamService.findPage(pageWrap(paramModel)).getRecords().get(0).getId());
        paramModel.setLevel(2);
        // With the level changed to 2, the only setting is filtered out.
        assertEquals(0, approveParamService.findPage(pageWrap(paramModel)).getTotal());
        approveParamService.deleteById(id);
        // After deleteById, findById returns null.
        assertNull(approveParamService.findById(id));
    }

    @Test
    void categoryNamesAreUniqueAmongLiveOnes() {
        // Logs in as admin; the logout after the test unbinds this login.
        systemLoginService.loginByPassword(login("admin", "admin123"), new MockHttpServletRequest());
        String tag = UUID.randomUUID().toString();
        Category category = new Category();
        category.setName("甲" + tag);
        category.setSortnum(2);
        // A random parent id of a million or more keeps this run's categories apart from others,
        // and the page below filters on it.
        category.setParentId(ThreadLocalRandom.current().nextInt(1000000, Integer.MAX_VALUE));
        Integer a = categoryService.create(category);
        category.setName("乙" + tag);
        category.setSortnum(1);
        // The same object is saved again under a second name with sortnum 1.
        Integer b = categoryService.create(category);

        // same name again, or renaming b to a's name, is refused in type 0 where both are stored
        category.setName("甲" + tag);
        BusinessException e = assertThrows(BusinessException.class, () -> categoryService.create(category));
        assertEquals(ResponseStatus.DATA_EXISTS.getCode(), e.getCode());
        Category rename = categoryService.findById(b);
        rename.setName("甲" + tag);
        rename.setType(null);
        assertThrows(BusinessException.class, () -> categoryService.updateById(rename));
        // saving a with its own name is fine, and a deleted one frees its name
        Category same = categoryService.findById(a);
        same.setSortnum(3);
        categoryService.updateById(same);
        // The deletion is a soft delete, done through updateById with isdeleted set to 1.
        same.setIsdeleted(1);
        categoryService.updateById(same);
        category.setSortnum(5);
        // category still holds the first name, now with sortnum 5.
        categoryService.create(category);

        Category model = new Category();
        model.setParentId(category.getParentId());
        model.setIsdeleted(0);
        model.setCreateDate(new Date());
        PageWrap<Category> pageWrap = pageWrap(model);
        // An unknown sort column comes first, and mixed-case SORTNUM DESC comes after it; the
        // result is still expected in sortnum-descending order.
        pageWrap.setSorts(Arrays.asList(sort("no_such_column", "asc"), sort("SORTNUM", "DESC")));
        PageData<Category> page = categoryService.findPage(pageWrap);
        // a is deleted and filtered out by isdeleted 0, which leaves the new row with the first
        // name (sortnum 5) and b (sortnum 1), in that order.
        assertEquals(Arrays.asList("甲" + tag, "乙" + tag), page.getRecords().stream().map(Category::getName).collect(Collectors.toList()));
    }
}
