/*
 * Reads one sheet of an uploaded workbook into objects: the constructor keeps the chosen sheet,
 * then getDataList maps header text to column indexes and fills ExcelColumn fields row by row.
 * Matching uses the column name only; index, width and suffix are not consulted.
 */
package com.evlavik.core.annotation.excel;

import cn.hutool.core.convert.Convert;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.web.multipart.MultipartFile;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Excel导入：按表头名称把数据行读入带ExcelColumn注解的字段
 */
public class ExcelImporter {

    private final Sheet sheet;

    private final int headerNum;

    private final DataFormatter formatter = new DataFormatter();

    /**
     * @param file       Excel文件（xls或xlsx）
     * @param headerNum  表头所在行，从0开始，其后各行为数据
     * @param sheetIndex 工作表序号，从0开始
     */
    public ExcelImporter(MultipartFile file, int headerNum, int sheetIndex) throws IOException {
        // getSheetAt throws IllegalArgumentException when sheetIndex is past the last sheet.
        try (InputStream is = file.getInputStream(); Workbook workbook = WorkbookFactory.create(is)) {
            this.sheet = workbook.getSheetAt(sheetIndex);
        }
        this.headerNum = headerNum;
    }

    /**
     * @param columnNames 只读取这些列名，为null时读取全部ExcelColumn字段
     */
    public <T> List<T> getDataList(Class<T> clazz, List<String> columnNames) throws ReflectiveOperationException {
        Map<String, Integer> columns = new HashMap<>();
        Row header = sheet.getRow(headerNum);
        // With no header row, or a header whose getLastCellNum is -1, the map stays empty; when
        // two header cells share text, the later column wins.
        for (int i = 0; header != null && i < header.getLastCellNum(); i++) {
            columns.put(formatter.formatCellValue(header.getCell(i)).trim(), i);
        }
        List<T> dataList = new ArrayList<>();
        for (int r = headerNum + 1; r <= sheet.getLastRowNum(); r++) {
            Row row = sheet.getRow(r);
            if (row == null) {
                continue;
            }
            // clazz needs a no-argument constructor, and only its own declared fields are scanned,
            // not inherited ones.
            T data = clazz.getDeclaredConstructor().newInstance();
            boolean empty = true;
            for (Field field : clazz.getDeclaredFields()) {
                ExcelColumn column = field.getAnnotation(ExcelColumn.class);
                if (column == null || !columns.containsKey(column.name())
                        || (columnNames != null && !columnNames.contains(column.name()))) {
                    continue;
                }
                // A missing cell formats to an empty string, so its field keeps its default value.
                String value = formatter.formatCellValue(row.getCell(columns.get(column.name()))).trim();
                if (!value.isEmpty()) {
                    field.setAccessible(true);
                    field.set(data, Convert.convert(field.getType(), value));
                    empty = false;
                }
            }
            // Rows whose selected cells are all blank are dropped, e.g. under headers Name and
            // Phone, a row with Name Ann and no phone yields one object, an all-blank row none.
            if (!empty) {
                dataList.add(data);
            }
        }
        return dataList;
    }
}
