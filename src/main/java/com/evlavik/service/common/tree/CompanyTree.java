/*
 * Builds a forest of Company nodes from a flat list. When origin is 0, nodes are linked by
 * parentId to id; otherwise by erpParentId to erpId. buildTree takes the nodes with no parent in
 * the chosen scheme as roots and fills each node's childList recursively, changing the given
 * Company objects in place.
 */
package com.evlavik.service.common.tree;

import com.evlavik.dao.business.model.Company;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CompanyTree {
    public List<Company> nodeList = new ArrayList<Company>();
    public Integer origin = 0;

    public CompanyTree(List<Company> nodeList, Integer origin) {
        this.nodeList = nodeList;
        this.origin = origin;
    }

    //获取根节点
    public List<Company> getRootNode() {
        List<Company> rootNodeList = new ArrayList<Company>();
        for (Company treeNode : nodeList) {
            // A node is a root only when its parent field in the chosen scheme is null; a node
            // whose parent id names a company that is not in the list is neither a root nor a
            // child, so it is left out of the tree.
            if(origin.intValue()==0){
                if (Objects.isNull(treeNode.getParentId())) {
                    rootNodeList.add(treeNode);
                }
            }else{
                if (Objects.isNull(treeNode.getErpParentId())) {
                    rootNodeList.add(treeNode);
                }
            }

        }
        return rootNodeList;
    }

    //构建树形结构
    public List<Company> buildTree() {
        List<Company> treeNodes = new ArrayList<Company>();
        List<Company> rootNodeList = getRootNode();
        for (Company treeRootNode : rootNodeList) {
            treeRootNode = buildChildTree(treeRootNode);
            treeNodes.add(treeRootNode);
        }
        return treeNodes;
    }

    //递归，建立子树形结构
    public Company buildChildTree(Company pNode) {
        // Scans the whole list for every node, so the parent links must not form a cycle, or the
        // recursion never ends; leaves get an empty child list.
        List<Company> childTree = new ArrayList<Company>();
        for (Company treeNode : nodeList) {
            if(origin.intValue()==0){
                if (!Objects.isNull(treeNode.getParentId()) && treeNode.getParentId().equals( pNode.getId())) {
                    childTree.add(buildChildTree(treeNode));
                }
            }else{
                if (!Objects.isNull(treeNode.getErpParentId()) && treeNode.getErpParentId().equals( pNode.getErpId())) {
                    childTree.add(buildChildTree(treeNode));
                }
            }

        }
        pNode.setChildList(childTree);
        return pNode;
    }
}
